/*
 * Sets an object's fields by reflection from text. fromNameValuePair splits a comma-separated list
 * of name=value pairs and passes each one to setClassField, which finds a declared field of that
 * name, parses the text for the field's type and stores it. A dotted name such as inner.x walks
 * into the field named inner and recurses. fromClass copies declared field values from one object
 * to another. Access failures are printed, not thrown, but a malformed number raises
 * NumberFormatException out of the caller.
 */
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class LoadClass {
  /**
   * Returns true once a matching field is set and false when none matches or access fails; only
   * fields declared on obj's own class are searched, not superclass fields.
   */
  private static boolean setClassField(Object obj, String dataName, String valueStr) {
      int i;
      Class c = null;
      Field fl[];
      String name = " ";
      String classname = obj.getClass().getName();
      fl = obj.getClass().getDeclaredFields();
      
      try {
      for ( i = 0; i < fl.length; ++i )
      {
	  c = fl[i].getType();
	  name = fl[i].getName();
          int mod = fl[i].getModifiers();
          // Only fields whose modifiers are exactly none, public, static or public static are
          // considered; private, protected, final, transient or volatile fields are passed over.
          if ( mod == Modifier.PUBLIC || mod == 0 || mod == Modifier.STATIC || mod == Modifier.STATIC+Modifier.PUBLIC ) {
          if ( c == byte.class ) {
	      if ( name.equals(dataName) ) {
		  fl[i].setByte(obj, Byte.parseByte(valueStr) );
		  return true;
	      }
	  }
	  else if ( c == short.class ) {
	      if ( name.equals(dataName) ) {
		  fl[i].setShort(obj, Short.parseShort(valueStr) );
		  return true;
	      }
	  }
	  else if ( c == int.class ) {
	      if ( name.equals(dataName) ) {
		  fl[i].setInt(obj, Integer.parseInt(valueStr) );
		  return true;
	      }
	  }
	  else if ( c == long.class ) {
	      if ( name.equals(dataName) ) {
		  fl[i].setLong(obj, Long.parseLong(valueStr) );
		  return true;
	      }
	  }
	  else if ( c == float.class ) {
	      if ( name.equals(dataName) ) {
		  fl[i].setFloat(obj, Float.parseFloat(valueStr) );
		  return true;
	      }
	  }
	  else if ( c == double.class ) {
	      if ( name.equals(dataName) ) {
		  fl[i].setDouble(obj, Double.parseDouble(valueStr) );
		  return true;
	      }
	  }
	  else if ( c == int[].class ) {
	      if ( name.equals(dataName) ) {
                  // Array values are '|'-separated, so "1|2|3" gives {1,2,3}; StringTokenizer
                  // skips empty tokens, so "1||2" gives two elements and an empty value gives a
                  // zero-length array.
                  StringTokenizer st = new StringTokenizer(valueStr, "|");
                  int[] arr_int = new int[st.countTokens()];
                  int idx = 0;
                  while ( st.hasMoreTokens() ) {
                      arr_int[idx++] = Integer.parseInt(st.nextToken());
                  }
		  fl[i].set(obj, arr_int );
		  return true;
	      }
	  }
	  else if ( c == double[].class ) {
	      if ( name.equals(dataName) ) {
                  StringTokenizer st = new StringTokenizer(valueStr, "|");
                  double[] arr_double = new double[st.countTokens()];
                  int idx = 0;
                  while ( st.hasMoreTokens() ) {
                      arr_double[idx++] = Double.parseDouble(st.nextToken());
                  }
		  fl[i].set(obj, arr_double );
		  return true;
	      }
          }
          else if ( c == String.class ) {
	      if ( name.equals(dataName) ) {
	          // The text is stored as given; it can never contain a comma, because
	          // fromNameValuePair splits pairs on commas.
	          fl[i].set(obj, valueStr );
		  return true;
	      }
	  }
          else if ( c == String[].class ) {
	      if ( name.equals(dataName) ) {
                  StringTokenizer st = new StringTokenizer(valueStr, "|");
                  String[] arr_string = new String[st.countTokens()];
                  int idx = 0;
                  while ( st.hasMoreTokens() ) {
                      arr_string[idx++] = st.nextToken();
                  }
		  fl[i].set(obj, arr_string );
		  return true;
	      }
          }
	  else if ( c.toString().startsWith("class") ) {
	      String	className;
	      className = fl[i].getName();
	      if ( dataName.startsWith(className + ".") ) {
		  dataName = dataName.substring(className.length()+1);
		  if (setClassField(fl[i].get(obj), dataName, valueStr) )
		      return true;
		  else
		      return false;
	      }
	  }
	  else {
	      // This message is printed for every unsupported field scanned, including booleans and
	      // interface types, whether or not it is the named one.
	      System.out.println("Data Type Not Supported  " + c);
	  }
      }
      }
      return false;
      }
      catch(IllegalAccessException ex) {
        ex.printStackTrace();
	// The name and type printed are those of the field being examined when access failed.
	System.out.println(ex + ":\n  Class Name: " + classname +
			   "\n  Data Name: " + name +
			   "\n  Data Type: " + c +
			   "\n");
	return false;
      }
  }
  
  
  
  /**
   * For "a=1,b.c=x", a is set to 1 and the c field inside b is set to "x"; a token without '=' is
   * skipped, and the value is everything after the first '=', so "s=a=b" sets s to "a=b".
   */
  public static void fromNameValuePair(Object obj, String nameValue) {
      int idx;
      String dataName;
      String dataValue;
      
      StringTokenizer st = new StringTokenizer(nameValue, ",");
      try {
        while ( st.hasMoreTokens() ) {
	  String nv = st.nextToken();
	  idx = nv.indexOf("=");
	  if ( idx != -1 ) {
	      dataName = nv.substring(0, idx);
	      dataValue = nv.substring(idx+1);
	      if ( false == setClassField(obj, dataName, dataValue) ) {
		  System.out.print("++Not Found in Class: [" + obj.getClass().getName() + "]");
		  System.out.println(" data name: [" + dataName + "]");
              }
	  }
      }
      }
      catch(NoSuchElementException ex) {
        ex.printStackTrace();
      }
      
      
  }
  
  /**
   * Copies every field declared on source's class onto target, so target must have those same fields.
   * The first inaccessible field stops the copy, leaving earlier fields already copied.
   */
  public static void fromClass(Object target, Object source) {
      int i;
      Field fl[] = source.getClass().getDeclaredFields();
      try {
      for ( i = 0; i < fl.length; ++i ) {
	  // Reference fields are copied as references, so source and target then share the same nested
	  // instances.
	  fl[i].set(target, fl[i].get(source));
      }
      }
      catch(IllegalAccessException ex) {
        ex.printStackTrace();
      }
      
  }
}
