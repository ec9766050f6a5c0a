/*
 * Buffer size record with four string fields (sz, src, dst and mem) kept unparsed. The setters
 * replace fields one at a time.
 */
package peldaro.sdf.fileparser.sdf3.application;

/**
 * buffersize of sdf3
 */
 public class BufferSize {
	 private String sz;
	 private String src;
	 private String dst;
	 private String mem;
	 public BufferSize(){
		 
	 }
	 public BufferSize(String sz, String src, String dst, String mem){
		 this.sz = sz;
		 this.src = src;
		 this.dst = dst;
		 this.mem = mem;
	 }
	 public String getSz(){
    	 return sz;
     }
	 public String getSrc(){
    	 return src;
     }
	 public String getDst(){
    	 return dst;
     }
	 public String getMem(){
    	 return mem;
     }
	 public void setSz(String sz){
		 this.sz = sz;
	 }
	 public void setSrc(String src){
		 this.src = src;
	 }
	 public void setDst(String dst){
		 this.dst = dst;
	 }
	 public void setMem(String mem){
		 this.mem = mem;
	 }
	  @Override
	    public String toString() {
	        // All four fields are printed as attributes, so a field that is null appears as the
	        // text null.
	        return "<BufferSize" + " sz=" + sz + " src=" + src
	        		+ " dst=" + dst + " mem=" + mem + " />";
	    }
}
