package peldaro.sdf.fileparser.sdf3.application;

/**
 * tokenSize of sdf3: the sz attribute, kept as text
 */
public class TokenSize {
	private String sz;
	public TokenSize(){
	}
	public TokenSize(String sz){
		this.sz = sz;
	}
	public String getSz(){
		return sz;
	}
	@Override
	public String toString() {
		return "<TokenSize sz=" + sz + " />";
	}
}
