/*
 * Keeps the first and last Objetos of a list; clone returns a shallow copy that shares those same
 * objects.
 */
import java.io.Serializable;

class Objetos_list implements Serializable, Cloneable
{
	static final long serialVersionUID = -7973935058457223711L;
	Objetos ghead=null;
	Objetos gtail = null;

	   public Object clone()
	   {
		   Objetos_list o=new Objetos_list();
	      try
	      {
	         o = (Objetos_list)super.clone();
	      } catch(CloneNotSupportedException e)
	      {

	         throw new InternalError();
	      }

	      return o;
	   }

}
