/** thread that applies the zoom
 * 
 */
class ZoomThread extends Thread
{

	private final Drawing drawing;
	
	ZoomThread(Drawing drawing)
	{
		super();
		this.drawing = drawing;
	}

	public void run()
	{
		try{
		
				double lmaxx=0;
	    		double lmaxy=0;	    		
	    			    			    		    				
	    		drawing.zesc_old=drawing.zesc;
	    		// The new zoom level is ie divided and then multiplied by ten, raised to at least
	    		// 10. The previous level is kept for the scaling ratio below.
	    		drawing.zesc=Drawing.ie/10;
	    		drawing.zesc*=10;
	    		if(drawing.zesc<10)
	    			drawing.zesc=10;			    		

	    		Drawing.u=drawing.old_grid/Drawing.u;
	    		
	    		// u is the zoom level in tenths, cut to an int: a level of 30 gives 3, and a level
	    		// of 10 gives 1.
	    		Drawing.u=(int)(drawing.zesc/10);			    	
				    	
				    	for(Objetos oblist=Drawing.glist.ghead;oblist!=null;oblist=oblist.next)
				    	{
				    						    		
				    		if(oblist.ijk==0)oblist.ijk=1;
				    		// scale the points up to the first (0,0) pair
				    		for(int j=0;j<1024;j++)
				    		{
				    			// Each coordinate is multiplied by the new level over the old one,
				    			// so going from 20 to 40 doubles it.
				    			oblist.xd[j]*=drawing.zesc/drawing.zesc_old; oblist.yd[j]*=drawing.zesc/drawing.zesc_old;
				    				if(oblist.xd[j]==0&&oblist.yd[j]==0)break;
				    		}
				    		// With an object selected, the shared centre Objetos.xc, yc that the last paint computed
				    		// becomes the scroll target.
				    		if(oblist.select!=0)
				    		{
				    			lmaxx=Objetos.xc;
				    			lmaxy=Objetos.yc;
				    		}
				    	} //for listing

                int hvert=(int)lmaxx;
    	    	int vvert=(int)lmaxy;
 
				// Without a selected object both stay 0, and the previous scroll target is kept.
				if(lmaxx!=0||lmaxy!=0)
				{
					drawing.horiz=hvert;
					drawing.vertic=vvert;
				}
				// Scrolls so the target sits at the far edge of the view by subtracting alto or
				// ancho from it.
				if(drawing.vertic>drawing.alto){
				 CustomScrollPane.m_vertSB.setValue(drawing.vertic-drawing.alto);}
				if(drawing.horiz>drawing.ancho){
		         CustomScrollPane.m_horzSB.setValue(drawing.horiz-drawing.ancho);}

				if(Drawing.u==1){CustomScrollPane.m_vertSB.setValue(0);
		    		     CustomScrollPane.m_horzSB.setValue(0);}

		}catch(Exception exc){System.out.println("Fallo en zumear");}
	}
}
