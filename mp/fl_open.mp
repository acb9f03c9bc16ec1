% fl_open.mp: a straight triangular head, outlined and not filled.
% Parameters: ahlength, length of the head; ahangle, angle at its tip.
vardef arrowhead expr p =
  save e, d; pair e, d;
  e = point length p of p;
  d = ahlength * unitvector direction length p of p;
  e -- (e - d rotated .5ahangle) -- (e - d rotated -.5ahangle) -- cycle
enddef;
def _finarr text t = draw _apth t; draw arrowhead _apth t enddef;
def _findarr text t = draw _apth t; draw arrowhead _apth t; draw arrowhead reverse _apth t enddef;
