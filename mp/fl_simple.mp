% fl_simple.mp: a straight triangular head, filled.
% Parameters: ahlength, length of the head; ahangle, angle at its tip.
vardef arrowhead expr p =
  save e, d; pair e, d;
  e = point length p of p;
  d = ahlength * unitvector direction length p of p;
  e -- (e - d rotated .5ahangle) -- (e - d rotated -.5ahangle) -- cycle
enddef;
def _finarr text t = draw _apth t; filldraw arrowhead _apth t enddef;
def _findarr text t = draw _apth t; filldraw arrowhead _apth t; filldraw arrowhead reverse _apth t enddef;
