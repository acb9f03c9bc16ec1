/*
 * Base node for drawable objects, kept in a doubly linked list whose ends (ghead, gtail) live in
 * an Objetos_list, plus a shared 4x4 homogeneous transformation matrix. A caller picks a
 * transformation kind with setnewvalue, fills the static matrix a11..a44 with setEscal (which
 * calls giro for rotations), then calls modi to apply it to the first n points in xd/yd/zd. The
 * matrix and rotation axis are static, so one setEscal result serves every instance until the next
 * call. setArrow and setnewlinea turn numeric codes into METAPOST text fragments held in drw,
 * miArrow0..3 and tipo_linea.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.io.BufferedWriter;
import java.io.Serializable;

/**
*
* Raíz de la jerarquía de objetos dibujables. Las subclases redefinen
* paint() para Java y metapost() para la salida METAPOST.
*
*/
public class Objetos implements Serializable,Cloneable{
	static final long serialVersionUID= 5229371370390864225L;

    static Color cg=Color.green;

    // constante de aproximación de arcos de circunferencia con curvas de Bézier
    static final float cte = 0.5522848F;

    // escalados
    static double es=1;
    /**
     * Rotation axis used by giro; setEscal sets it to a coordinate axis for values 11 to 13 or
     * copies nx1..nx3 for value 14.
     */
    static double n1=0.0;
    static double n2=0.0;
    static double n3=0.0;
    static double beta=0.0;
    // giros
    static double nx1=0.0;
    /**
     * Axis for value 14; giro yields a pure rotation only when this vector has unit length.
     */
    static double nx2=0.0;
    static double nx3=0.0;
    // XX0 YY0 ZZ0 son el punto fijo del giro según eje arbitrario (value 14)
    static double XX0=0.0;
    static double YY0=0.0;
    static double ZZ0=0.0;
    static double xc,yc,zc;    
    static double r;
    /**
     * Static matrix applied to row vectors (x,y,z,1): columns 1 to 3 give the new coordinates and
     * column 4 the homogeneous divisor D.
     */
    static double a11,a12,a13,a14;
    static double a21,a22,a23,a24;
    static double a31,a32,a33,a34;
    static double a41,a42,a43,a44;
    static double tet21,abtet21;
    static double teta;
    static boolean crp=false;
    static Shape[] forma=new Shape[20];
    static int uesc=1;
    static int ikk=0;

    static int cj=0;
    // implementando la lista doblemente enlazada se requiere introducir next y prev
    Objetos next;
    Objetos prev;
    String nombre=new String(" ");
    Aviso aviso = new Aviso();              // parámetro para lanzar la ventana de avisos.
    Aviso2 aviso2 = new Aviso2();              // parámetro para lanzar la ventana de avisos.
    int ijk=0;
    int stat;
    int iar=0;
    int espi=1;
    int sentido=0;
    int select;                                // indicar si un objeto ha sido seleccionado
    float xscal=1;                                  // control del escalado
    float yscal=1;
    final double  pi = Math.PI;
    int n,kk=0,change=0,inof=0,grid=1;
    int xsel,ysel,value=0,refill;
    int linea=0,xmin,ymin;
    /**
     * Rounded integer copies of xd/yd/zd, rewritten by modi; room for 1024 points.
     */
    int []xg= new int [1024];
    int []yg= new int [1024];
    int []zg= new int [1024];
    double []xd= new double [1024];
    double []yd= new double [1024];
    double []zd= new double [1024];
    float []pix=new float [512];
    float []partx=new float [512];
    int xmax,ymax,zmin,zmax;
    Color cc=null,cl=Color.black;            // color de forma (por defecto transparente ) y de línea
    float thickness=0.5f;
    float dash[]={5.0f};                     // parámetro usado en los guiones de mp
    float T=0;
    String tipo_linea,type="",texto="";
    String miArrow0="",miArrow1="",miArrow2="",miArrow3="",miArrow="";
    String drw="draw";
    boolean dar=false,text_on_path=false,putarr=false,flag=false,inters;

    int numarr;  // tipo de flecha codificado por dígitos
    boolean CSD=false,unir=false,gru=false,filar=false;
    Objetos_list parent; //indica donde empieza (ghead) y donde termina
    Rectangle rc;

    // generalmente el constructor lo usan los hijos
    Objetos(Objetos_list parent)
    {
        // Appends itself to the given list as soon as it is built; the no-argument constructor
        // leaves parent null.
        link(parent);
    }

    Objetos()
    {
    }

    public void link(Objetos_list lista)
    {
        // Appends at the tail: the old tail becomes prev and, for an empty list, this object also
        // becomes ghead. Call it only while unlinked, since next and prev are overwritten without
        // detaching.
        next = null;
        prev = lista.gtail;
        parent = lista;
        if (lista.ghead == null)
        {
            lista.ghead = this;
        }
        else
        {
            lista.gtail.next = this;
        }
        lista.gtail = this;
    }

    public void unlink()
    {
        // Needs parent from an earlier link. Removing the only element leaves both ghead and gtail
        // null; removing the head or tail moves that end to the neighbour.
        if (next == null)
        {
            parent.gtail = prev;
        }
        else
        {
            next.prev = prev;
        }
        if (prev == null)
        {
            parent.ghead = next;
        }
        else
        {
            prev.next = next;
        }
        next = null;
        prev = null;
    }

    /**
     * Removal only detaches from the list; fields are kept.
     */
    public void delete(){unlink();}

    //----------------------------------------
    public void create(double x, double y, double z){;}
    //----------------------------------------
    public void modi(double x, double y, double z, int n){
        // Value 14 replaces the passed pivot with XX0, YY0, ZZ0. Each point is moved so the pivot
        // is the origin, multiplied by the matrix, divided by D and moved back. With value 1 and
        // es 10, a41 is 10 and D is 1, so x grows by 10. With value 10 and es 200, a44 is 0.5, so
        // offsets from the pivot double.
        if(value==14){x=  XX0; y=  YY0;    z=  ZZ0;}
        for(int p=0;p<n;p++){
            xd[p]=xd[p]-x;
            yd[p]=yd[p]-y;
            zd[p]=zd[p]-z;
            double D=a14*xd[p]+a24*yd[p]+a34*zd[p]+a44;
            double N1=a11*xd[p]+a21*yd[p]+a31*zd[p]+a41;
            double N2=a12*xd[p]+a22*yd[p]+a32*zd[p]+a42;
            double N3=a13*xd[p]+a23*yd[p]+a33*zd[p]+a43;
            xd[p]=N1/D+x;          yd[p]=N2/D+y;    zd[p]=N3/D+z;
            // Adding 0.49 then casting truncates toward zero, so 2.6 becomes 3 but -1.7 becomes
            // -1.
            xg[p]=(int)(xd[p]+0.49); yg[p]=(int)(yd[p]+0.49);zg[p]=(int)(zd[p]+0.49);                           
        }
    }
    //----------------------------------------
    public Object clone(){
         Objetos si = null;
         try{ // clone() throws CloneNotSupportedException
              // super.clone copies references only, so the coordinate arrays are duplicated to let
              // the copy be transformed on its own; pix, partx, dash and the list links stay
              // shared with the original.
              si=(Objetos)super.clone();
              si.xg=xg.clone();
              si.yg=yg.clone();
              si.zg=zg.clone();
              si.xd=xd.clone();
              si.yd=yd.clone();
              si.zd=zd.clone();
              return si;
         } catch(CloneNotSupportedException e) {
            // Unreachable in practice because the class implements Cloneable.
            throw new InternalError();
         }
    }
    //----------------------------------------
    public void moveobj(int xoff, int yoff){;}
    //----------------------------------------
    public void metapost(BufferedWriter salida){;}
	//----------------------------------------
    public void addpoint(int a,int b){;}
    //----------------------------------------
    public void movepoint(int xplus,int yplus){;}
    //----------------------------------------
    public boolean selectpoint(int xsel, int ysel){return false;}
    //----------------------------------------
    public void setFill(int value) {refill=value;}
    //----------------------------------------
    public void gtPix(int xg, int yg){;}  
	//----------------------------------------
	public void setArrow(int numarr, boolean putarr,boolean filar) {

        // numarr is read digit by digit: hundred-thousands picks the arrow-head macro file,
        // ten-thousands ahlength, thousands ahangle, hundreds linejoin, units the arrow direction
        // and tens a double arrow. For 123021 this gives fl_metap.mp, 5 pt, 45 degrees, no
        // linejoin change, and drw set to drawdblarrow, since the tens test runs after the units
        // test and overwrites it. Digits outside the listed values keep the previous strings.
        this.numarr=numarr; this.putarr=putarr;this.filar=filar;
    //       activa el input de cada tipo de flecha
        if(this.numarr/100000==1)miArrow0="input fl_metap.mp;\n";else if(this.numarr/100000==2)miArrow0="input fl_pstri.mp;\n";
        else if(this.numarr/100000==3)miArrow0="input fl_simple.mp;\n";else if(this.numarr/100000==4)miArrow0="input fl_open.mp;\n";
        else if(this.numarr/100000==5)miArrow0="input fl_ugly.mp;\n";else if(this.numarr/100000==6)miArrow0="input fl_guindi.mp;\n";
        if((this.numarr/10000)%10==1)miArrow1="ahlength:= 3 pt;\n";else if((this.numarr/10000)%10==2)miArrow1="ahlength:= 5 pt;\n";
        else if((this.numarr/10000)%10==3)miArrow1="ahlength:= 7 pt;\n";else if ((this.numarr/10000)%10==4)miArrow1="ahlength:= 9 pt;\n";
        else if((this.numarr/10000)%10==5)miArrow1="ahlength:= 13 pt;\n";else if((this.numarr/10000)%10==6)miArrow1="ahlength:= 25 pt;\n";
        if((this.numarr/1000)%10==1)miArrow2="ahangle:= 20;\n";else if((this.numarr/1000)%10==2)miArrow2="ahangle:= 30;\n";
        else if((this.numarr/1000)%10==3)miArrow2="ahangle:= 45;\n";else if((this.numarr/1000)%10==4)miArrow2="ahangle:= 60;\n";
        else if((this.numarr/1000)%10==5)miArrow2="ahangle:= 75;\n";else if((this.numarr/1000)%10==6)miArrow2="ahangle:= 90;\n";
        if((this.numarr/100)%10==1)miArrow3="linejoin:= rounded;\n";else if((this.numarr/100)%10==2)miArrow3="linejoin:= mitered;\n";
        if((this.numarr)%10==1&&!this.filar)drw="drawarrow";
        if((this.numarr)%10==2&&!this.filar)drw="drawarrow reverse";
        if((this.numarr/10)%10==2&&!this.filar)drw="drawdblarrow";
        // With filar set, the white-filled arrow commands replace the plain ones.
        if((this.numarr)%10==1&& this.filar)drw="drawwhitearrow";
        if((this.numarr)%10==2&& this.filar)drw="drawwhitearrow reverse";
        if((this.numarr/10)%10==2&& this.filar)drw="drawdblwharrow";
    }
	//----------------------------------------
    public void setnewvalue(int value){this.value=value;}
    //----------------------------------------
    public void setnewlinea(int linea){
        this.linea=linea;
        // Codes outside 0 to 6 leave tipo_linea unchanged.
        if (this.linea==0) tipo_linea="";
        // The dotted style doubles thickness on every call with linea 1, so repeated calls keep
        // widening the line.
        if (this.linea==1) {tipo_linea=" dashed withdots;\n";thickness=thickness*2;}
        if (this.linea==2) tipo_linea=" dashed evenly scaled 0.5;\n";
        if (this.linea==3) tipo_linea=" dashed evenly scaled 1;\n";
        if (this.linea==4) tipo_linea=" dashed evenly scaled 1.5;\n";
        if (this.linea==5) tipo_linea=" dashed evenly scaled 3;\n";
        if (this.linea==6) tipo_linea=" dashed evenly scaled 6;\n";
    }
    //----------------------------------------
    public static void newAttachPoint() { ; }
    //----------------------------------------
    public void newarrow() { ; }
	//----------------------------------------
    public void newpartx(float partx[]) {this.partx=partx;}
	//----------------------------------------
    public void newfont(String su) {
        type=su;  // metapost
    }
    //----------------------------------------
    public void setnewtext(boolean value) {
        text_on_path=value;
    }
    //----------------------------------------
    public void changeCoor(int opcion) {

        // Permutes the axes of the first 64 points. inof records the current arrangement, so each
        // branch undoes it and applies the new one. Going from 0 to 1 swaps y and z. Going from 2
        // to 1 sets x to old z, y to old x and z to old y. When change equals inof, no branch body
        // runs and the data is left as is.
        this.change=opcion;
        double  Ax[]=new double[4*4*4];
        double  Ay[]=new double[4*4*4];
        double  Az[]=new double[4*4*4];

        if(change==1){      // cambio x,y,z
            for(int g=0;g<4*4*4;g++){
                if(inof==0){Ay[g]=yd[g];Az[g]=zd[g];yd[g]=Az[g];  zd[g]=Ay[g];}  // valores default
                if(inof==2){Az[g]=zd[g];Ay[g]=yd[g];Ax[g]=xd[g];xd[g]=Az[g];  yd[g]=Ax[g];zd[g]=Ay[g];}
            }
            inof=change;
        }
        else if(change==2){ // x,y,z
            for(int g=0;g<4*4*4;g++){
                if(inof==0){Ax[g]=xd[g];Az[g]=zd[g];xd[g]=Az[g];zd[g]=Ax[g];}
                if(inof==1){Ax[g]=xd[g];Ay[g]=yd[g];Az[g]=zd[g];xd[g]=Ay[g];yd[g]=Az[g];  zd[g]=Ax[g];}
            }
            inof=change;
        }
        else if(change==0){
            for(int g=0;g<4*4*4;g++){
                if(inof==1){Ay[g]=yd[g];Az[g]=zd[g];yd[g]=Az[g];  zd[g]=Ay[g];}  // valores default
                if(inof==2){Az[g]=zd[g];Ax[g]=xd[g];xd[g]=Az[g];  zd[g]=Ax[g];}
            }
            inof=change;
        }
    }
    //----------------------------------------
    public void setEscal(double escalado){
        // trabaja con coordenadas reales
        es=escalado;
        // Clearing every entry stops an earlier kind leaking into this one; a value outside 1 to
        // 14 leaves the matrix all zeros.
        a11=a12=a13=a14=0;
        a21=a22=a23=a24=0;
        a31=a32=a33=a34=0;
        a41=a42=a43=a44=0;
        // traslación
        if(value==1){a11=a22=a33=a44=1;a41=es;}
        if(value==2){a11=a22=a33=a44=1;a42=es;}
        if(value==3){a11=a22=a33=a44=1;a43=es;}
        // cizalla
        if(value==4){a11=1;a21=es/100;a31=a21;a22=1;a33=1;a44=1;}
        // Shears treat es as a percentage: for value 4 with es 50, x becomes x plus 0.5 times
        // (y+z), so (0,2,2) moves to x 2.
        if(value==5){a11=1;a12=es/100;a32=a12;a22=1;a33=1;a44=1;}
        if(value==6){a11=1;a13=es/100;a23=a13;a22=1;a33=1;a44=1;}
        // expansion
        if(value==7){a11=es/100;a22=1;a33=1;a44=1;}
        // Values 7 to 9 scale one axis by es percent (150 gives 1.5 times). Value 10 sets a44 to
        // 100/es, so es 200 halves D and doubles every offset.
        if(value==8){a11=1;a22=es/100;a33=1;a44=1;}
        if(value==9){a11=1;a22=1;a33=es/100;a44=1;}
        // escalado uniforme mediante la coordenada homogénea
        if(value==10){a11=1;a22=1;a33=1;a44=1000/es/10.0;}
        //
        // gira la figura 'es' grados respecto al eje indicado
        if(value==11){n1=1;n2=0;n3=0;giro(es);}  // giro según eje OX
        // Rotations take es in degrees about the chosen axis through the pivot given to modi.
        if(value==12){n1=0;n2=1;n3=0;giro(es);}
        if(value==13){n1=0;n2=0;n3=1;giro(es);}
        if(value==14){
            n1=nx1;n2=nx2;n3=nx3;
            giro(es);
        }
    }
    //----------------------------------------
    public void giro(double es){
        // matriz de giro de 'es' grados alrededor del eje (n1,n2,n3)
        beta=es*pi/180.0;
        // With axis z and 90 degrees, a11 and a22 become 0, a12 becomes 1 and a21 becomes -1. The
        // point (1,0,0) then maps to (0,1,0). The fourth row and column stay identity, so D is 1.
        a11=n1*n1+(1-n1*n1)*Math.cos(beta);
        a12=n1*n2*(1-Math.cos(beta))+n3*Math.sin(beta);
        a13=n1*n3*(1-Math.cos(beta))-n2*Math.sin(beta);
        a14=0;
        a21=n1*n2*(1-Math.cos(beta))-n3*Math.sin(beta);
        a22=n2*n2+(1-n2*n2)*Math.cos(beta);
        a23=n2*n3*(1-Math.cos(beta))+n1*Math.sin(beta);
        a24=0;
        a31=n1*n3*(1-Math.cos(beta))+n2*Math.sin(beta);
        a32=n2*n3*(1-Math.cos(beta))-n1*Math.sin(beta);
        a33=n3*n3+(1-n3*n3)*Math.cos(beta);
        a34=0;
        a41=a42=a43=0;
        a44=1;
    }
    //----------------------------------------
    public void setcolor(Color f){
        cc=f;  // para rellenar
    }
    //----------------------------------------
    public void setcolorline(Color cl){
        this.cl=cl;
    }
    //----------------------------------------
    public void setcurvtex(boolean on) { text_on_path=on; }

	//----------------------------------------
    public void thick() {

        thickness*=1.5f;
        // Rounds to two decimals: 0.5 becomes 0.75.
        thickness=(int)(thickness*100+0.5)/(float)100;
    }
    //----------------------------------------
    public void thin() {

        thickness/=1.5f;
        // 0.5 gives 0.33. Starting from 0.1, the result 0.07 is raised back to 0.1.
        thickness=(int)(thickness*100+0.5)/(float)100;
        if(thickness<0.1f)thickness=0.1f;
        // solo puede reducir hasta un valor de 0,1
    }
	//----------------------------------------
	public void ungroup() {
	}
    //----------------------------------------
    public void copy(){;}
    //----------------------------------------
	public boolean selectobj(int xxx,int yyy){
        // The result depends only on inters; the mouse coordinates are stored but not tested here.
        // A false result leaves select as it was.
        this.xsel=xxx;              // toma los valores de interacción con el ratón
        this.ysel=yyy;
        if(inters){
            select=1;
            return (true);
        }
        return(false);
    }
	//----------------------------------------
    public static void zooming(int valores){
        // Static, so one zoom level applies to all objects.
        uesc=valores;
    }
	//----------------------------------------
    public static void tipoarr() { ; }
	//----------------------------------------
    public void paint(Graphics g) {  ;  }
    //----------------------------------------
    public void transform(double xpag, double ypag, double zpag) {;}
	//----------------------------------------
	public boolean done() {
		// The base object always reports itself as finished.
		return true;
	}
	//----------------------------------------
	public boolean selectrect(int xmin, int ymin, int xmax, int ymax )
	{
	  // The base object never matches a rectangle selection.
	  return(false);
	}
   
 } // end class Objetos
