/*
 * Shared int, short and Short codes: 1 for active or yes, 0 for inactive or no, plus rounding
 * modes and other numeric codes. It also has two helpers that build folder paths under user.dir.
 */
package mentor.utilities.mentor;

public class MentorConstants {
    
    public static final int ATIVO = 1;
    
    public static final short ATIVO_SHORT = 1;
    
    public static final short INATIVO_SHORT = 0;
    
    public static final int INATIVO = 0;
    
    public static final int SIM = 1;
    
    public static final int NAO = 0;
    
    public static final short SIM_SHORT = 1;
    
    public static final short NAO_SHORT = 0;
    
    /**
     * MODO_ARREDONDAMENTO_PADRAO and MODO_ARREDONDAMENTO_MODO_1 share the value 4, so comparing a
     * code cannot tell them apart.
     */
    public static final short MODO_ARREDONDAMENTO_PADRAO = 4;
    
    public static final short MODO_ARREDONDAMENTO_PISO = 3;
    
    public static final short MODO_ARREDONDAMENTO_TETO = 2;
    
    public static final short MODO_ARREDONDAMENTO_SEMPRE_BAIXO = 1;
    
    public static final short MODO_ARREDONDAMENTO_SEMPRE_ACIMA = 0;
    
    public static final short MODO_ARREDONDAMENTO_MODO_1 = 4;
    
    public static final short MODO_ARREDONDAMENTO_MODO_2 = 5;
    
    public static final short MODO_ARREDONDAMENTO_MODO_3 = 6;

    public static final int ABERTO = 0;

    public static final int FECHADO = 1;

    public static final int IMPRESSAO = 2;

    public static final Short PROVENTO = 0;

    public static final Short DESCONTO = 1;

    public static final Short REMESSA = 0;

    public static final Short RETORNO = 1;

    public static String getPathImportedFiles() {
        // The folder name contains a space and is appended with a forward slash.
        return System.getProperty("user.dir") + "/arquivos importados";
    }

    public static String getPathCheques(){
        // Joins user.dir with a backslash, then appends a forward-slash subpath. For example,
        // C:\app gives C:\app\relatorios/modelo_cheques.
        String path = System.getProperty("user.dir") + "\\";
        path += "relatorios/modelo_cheques";
        return path;
    }
    
    
}
