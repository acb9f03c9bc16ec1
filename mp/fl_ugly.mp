% fl_ugly.mp: a blunt diamond for a head, filled.
% Parameters: ahlength, length of the head; ahangle, angle of its sides at the tip.
vardef arrowhead expr p =
  save e, d; pair e, d;
  e = point length p of p;
  d = ahlength * unitvector direction length p of p;
  e -- (e - .5d rotated .5ahangle) -- (e - d) -- (e - .5d rotated -.5ahangle) -- cycle
enddef;
def _finarr text t = draw _apth t; filldraw arrowhead _apth t enddef;
def _findarr text t = draw _apth t; filldraw arrowhead _apth t; filldraw arrowhead reverse _apth t enddef;
