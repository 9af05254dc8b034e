/*
 * A plain holder that pairs a Titulo with the amount to settle on it for a return; valorBaixa
 * starts at 0.0 rather than null.
 */
package mentor.gui.frame.fiscal.devolucaovendas1.util;

import com.touchcomp.basementor.model.vo.Titulo;

public class BaixaDevolucao {

    private Titulo titulo;
    private Double valorBaixa = 0.0;

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public Double getValorBaixa() {
        return valorBaixa;
    }

    public void setValorBaixa(Double valorBaixa) {
        this.valorBaixa = valorBaixa;
    }

}
