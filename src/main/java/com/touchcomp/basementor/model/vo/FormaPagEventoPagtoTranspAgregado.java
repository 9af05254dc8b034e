package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "FOR_PAG_EVEN_PAGT_TRAN_AGRE")
public class FormaPagEventoPagtoTranspAgregado implements InterfaceVO, Serializable {

    /**
     * Ids come one per insert from the GEN_FOR_PAG_EVEN_PAGT_TRAN_AGRE sequence.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FOR_PAG_EVEN_PAGT_TRAN_AGRE")
    @SequenceGenerator(name = "GEN_FOR_PAG_EVEN_PAGT_TRAN_AGRE", sequenceName = "GEN_FOR_PAG_EVEN_PAGT_TRAN_AGRE", allocationSize = 1)
    @Column(name = "ID_FOR_PAG_EVEN_PAGT_TRAN_AGRE")
    private Long identificador;

    /**
     * Setting this field writes ID_FORMA_PAGAMENTO; the FormaPagamento is fetched only when first
     * accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FORMA_PAGAMENTO")
    private FormaPagamento formaPagamento;

    /**
     * Owning side of the link through ID_GRUPO_PAGTO_TRANSP_AGREGADO, also lazy.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_PAGTO_TRANSP_AGREGADO")
    private GrupoPagtoTranspAgregado grupoPagtoTranspAgregado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public FormaPagamento getFormaPagamento() {
        return formaPagamento;
    }

    public void setFormaPagamento(FormaPagamento formaPagamento) {
        this.formaPagamento = formaPagamento;
    }

    public GrupoPagtoTranspAgregado getGrupoPagtoTranspAgregado() {
        return grupoPagtoTranspAgregado;
    }

    public void setGrupoPagtoTranspAgregado(GrupoPagtoTranspAgregado grupoPagtoTranspAgregado) {
        this.grupoPagtoTranspAgregado = grupoPagtoTranspAgregado;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id returns false, so unsaved links match only themselves; links with id 9 on both
        // sides compare equal.
        if (!(obj instanceof FormaPagEventoPagtoTranspAgregado) || identificador == null) {
            return false;
        }
        return identificador.equals(((FormaPagEventoPagtoTranspAgregado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id, e.g. "9", or the text "null" before an id is assigned.
        return String.valueOf(identificador);
    }
}
