% fl_guindi.mp: a round head, a filled circle at the end of the path.
% Parameters: ahlength, diameter of the circle (ahangle is not used).
vardef arrowhead expr p =
  save e, d; pair e, d;
  e = point length p of p;
  d = ahlength * unitvector direction length p of p;
  fullcircle scaled ahlength shifted (e - .5d)
enddef;
def _finarr text t = draw _apth t; filldraw arrowhead _apth t enddef;
def _findarr text t = draw _apth t; filldraw arrowhead _apth t; filldraw arrowhead reverse _apth t enddef;
