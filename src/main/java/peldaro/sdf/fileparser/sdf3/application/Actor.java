/*
 * Holds one actor record: its name, its type, coordinates kept as strings, and its list of Port
 * objects. toString renders the actor as a tag with each port's own string nested inside.
 * getInRate and getOutRate look up a port's rate by direction and name.
 */
package peldaro.sdf.fileparser.sdf3.application;

import java.util.List;

/**
 * actor attribute of sdf3
 */
 public class Actor{
	 private String name;
	 private String type;
	 private String xCoordinate;
	 private String yCoordinate;
	 private List<Port> listPorts;
	 
	 public Actor(){	    
	 }
	 /**
	  * With this constructor the coordinates stay null until they are set separately.
	  */
	 public Actor(String name, String type, List<Port> listPorts){
		 this.name = name;
		 this.type = type;
		 this.listPorts = listPorts;
	 }
	 public String getName(){
    	 return name;
     }
	 public String getType(){
    	 return type;
     }
	 public String getxCoordinate(){
    	 return xCoordinate;
     }
	 public String getyCoordinate(){
    	 return yCoordinate;
     }
	 public List<Port> getLisPorts(){
    	 return listPorts;
     }
	 public void setName(String name){
		 this.name = name;
	 }
	 public void setType(String type){
		 this.type = type;
	 }
	 public void setxCoordinate(String xCoordinate){
		 this.xCoordinate = xCoordinate;
	 }
	 public void setyCoordinate(String yCoordinate){
		 this.yCoordinate = yCoordinate;
	 }
	 public void setLisPorts(List<Port> lisPorts){
		 this.listPorts = lisPorts;
	 }
	 /**
	  * Concatenates each port's toString in list order with no separator. The port list must be
	  * set.
	  */
	 public String listPortsToString(){
		StringBuffer stringBuffer = new StringBuffer();	           
        for (int i = 0; i < listPorts.size(); i++) {
            stringBuffer.append(listPorts.get(i).toString());
        }
        return stringBuffer.toString();
	 }
	 @Override
	 public String toString() {
	        // The coordinates are not included in this rendering.
	        return "<Actor name=" +name + " type=" +type + " >" + listPortsToString() + "</Actor>";
	 }
	 /**
	  * Returns the rate of the first port whose type is "in" and whose name matches, or 0 when
	  * none matches. The rate string is parsed, so a non-numeric rate throws
	  * NumberFormatException.
	  */
	 public int getInRate(String portName){
		 int inRate = 0;
		 String in = "in";
		 for(int i = 0; i < listPorts.size(); i ++){
			 if(listPorts.get(i).getType().equals(in)&& listPorts.get(i).getName().equals(portName)){
				 inRate = Integer.parseInt(listPorts.get(i).getRate());
				 break;
			 }
		 }
		 return inRate;
	 }
	 /**
	  * Works like getInRate but for ports typed "out". A port with the matching name but typed
	  * "in" is skipped, so the result is 0.
	  */
	 public int getOutRate(String portName){
		 int outRate = 0;
		 String out = "out";
		 for(int i = 0; i < listPorts.size(); i ++){
			 if(listPorts.get(i).getType().equals(out)&& listPorts.get(i).getName().equals(portName)){
				 outRate = Integer.parseInt(listPorts.get(i).getRate());
				 break;
			 }
		 }
		 return outRate;
	 }
}
