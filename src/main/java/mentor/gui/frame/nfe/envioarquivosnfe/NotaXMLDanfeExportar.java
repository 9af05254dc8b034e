/*
 * Pairs one NFeProcessadas with a flag that marks its row for printing or export. Both panels
 * create these with the flag set to TRUE and read it as a primitive boolean, so the flag must not
 * be left null.
 */
package mentor.gui.frame.nfe.envioarquivosnfe;

import com.touchcomp.basementor.model.vo.NFeProcessadas;

public class NotaXMLDanfeExportar {

    private NFeProcessadas nfeProcessada;
    private Boolean imprimirExportar;

    public NFeProcessadas getNfeProcessada() {
        return nfeProcessada;
    }

    public void setNfeProcessada( NFeProcessadas nfeProcessada ) {
        this.nfeProcessada = nfeProcessada;
    }

    public Boolean getImprimirExportar() {
        return imprimirExportar;
    }

    public void setImprimirExportar( Boolean imprimir ) {
        this.imprimirExportar = imprimir;
    }
}
