% macros.mp: macros of the figures that the editor writes (figura.mp inputs it first).
%
% txp(ss,a,xscal,yscal,slan,scafig,hy,tt,sep,col,llc,lin,alt) sets the string ss along the path a.
%   xscal, yscal  scales of each letter in x and in y
%   slan          slant of the letters
%   scafig        scale of the path about its centre before the letters go on it
%   hy            height of the letters' baseline over the path, in pt
%   tt            where the first letter goes, as a fraction (0 to 1) of the path's length
%   sep           space added between letters, in pt
%   col           the shape's fill colour, which the letters don't use
%   llc           colour of the letters
%   lin           1 draws the path too (in llc), 0 leaves only the letters
%   alt           size of the letters, in pt
%
% drawwhitearrow p and drawdblwharrow p draw like drawarrow and drawdblarrow, their heads filled
% with white and outlined.

prologues := 3;   % fonts go into the PostScript, so that gv shows the texts

vardef txp(expr ss, a, xscal, yscal, slan, scafig, hy, tt, sep, col, llc, lin, alt) =
  save p, l, s, w, t, c; path p; numeric l, s, w, t; picture c;
  p := a shifted -center a scaled scafig shifted center a;
  if lin = 1: draw p withcolor llc; fi
  l := arclength p;
  s := tt * l;
  for i = 0 upto length ss - 1:
    c := (substring (i, i + 1) of ss) infont defaultfont scaled (alt / fontsize defaultfont)
      xscaled xscal yscaled yscal slanted slan;
    w := if substring (i, i + 1) of ss = " ": alt / 3 else: xpart (lrcorner c - llcorner c) fi;
    exitif s + w > l;
    t := arctime s of p;
    draw c shifted (0, hy) rotated angle direction t of p shifted point t of p withcolor llc;
    s := s + w + sep;
  endfor
enddef;

def drawwhitearrow expr p = _apth := p; _finwarr enddef;
def _finwarr text t =
  draw _apth t;
  fill arrowhead _apth withcolor white;
  draw arrowhead _apth t
enddef;

def drawdblwharrow expr p = _apth := p; _findwarr enddef;
def _findwarr text t =
  draw _apth t;
  fill arrowhead _apth withcolor white;
  draw arrowhead _apth t;
  fill arrowhead reverse _apth withcolor white;
  draw arrowhead reverse _apth t
enddef;
