% fl_metap.mp: MetaPost's own arrowhead, whose sides follow the path, filled.
% Parameters: ahlength, length of the head; ahangle, angle at its tip.
vardef arrowhead expr p =
  save q, e; path q; pair e;
  e = point length p of p;
  q = gobble(p shifted -e cutafter makepath(pencircle scaled 2ahlength)) cuttings;
  (q rotated .5ahangle & reverse q rotated -.5ahangle -- cycle) shifted e
enddef;
def _finarr text t = draw _apth t; filldraw arrowhead _apth t enddef;
def _findarr text t = draw _apth t; filldraw arrowhead _apth t; filldraw arrowhead reverse _apth t enddef;
