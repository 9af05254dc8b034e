/*
 * Maps one row of ADICOES_IMPORTACAO as a JPA entity holding two Short numbers, a text field, a
 * discount value, and lazy links to a Pessoa stored as fabricante and to a DetImportacaoItem. The
 * id comes from a sequence when the entity is persisted, and equality, hashing and toString depend
 * on it alone. No field is checked or derived in this class.
 */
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
@Table(name = "ADICOES_IMPORTACAO")
public class AdicoesImportacao implements InterfaceVO, Serializable {

    /**
     * One sequence value is taken per insert (allocationSize = 1), and the id is null before
     * persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ADICOES_IMPORTACAO")
    @SequenceGenerator(name = "GEN_ADICOES_IMPORTACAO", sequenceName = "GEN_ADICOES_IMPORTACAO", allocationSize = 1)
    @Column(name = "ID_ADICOES_IMPORTACAO")
    private Long identificador;

    /**
     * The Pessoa is referenced under the field name fabricante through ID_FABRICANTE and is loaded
     * only on first access, inside an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FABRICANTE")
    private Pessoa fabricante;

    /**
     * length = 100 only shapes the generated column; the setter accepts longer text, which the
     * database may reject at flush.
     */
    @Column(length = 100)
    private String nrAtoConcessiorioDrawback;

    /**
     * Short limits these numbers to -32768..32767, and the values are not validated here.
     */
    private Short nrDaAdicao;

    private Short nrSeqDaAdicao;

    private Double valorDesconto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DET_IMPORTACAO_ITEM")
    private DetImportacaoItem detImportacaoItem;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Pessoa getFabricante() {
        return fabricante;
    }

    public void setFabricante(Pessoa fabricante) {
        this.fabricante = fabricante;
    }

    public String getNrAtoConcessiorioDrawback() {
        return nrAtoConcessiorioDrawback;
    }

    public void setNrAtoConcessiorioDrawback(String nrAtoConcessiorioDrawback) {
        this.nrAtoConcessiorioDrawback = nrAtoConcessiorioDrawback;
    }

    public Short getNrDaAdicao() {
        return nrDaAdicao;
    }

    public void setNrDaAdicao(Short nrDaAdicao) {
        this.nrDaAdicao = nrDaAdicao;
    }

    public Short getNrSeqDaAdicao() {
        return nrSeqDaAdicao;
    }

    public void setNrSeqDaAdicao(Short nrSeqDaAdicao) {
        this.nrSeqDaAdicao = nrSeqDaAdicao;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public DetImportacaoItem getDetImportacaoItem() {
        return detImportacaoItem;
    }

    public void setDetImportacaoItem(DetImportacaoItem detImportacaoItem) {
        this.detImportacaoItem = detImportacaoItem;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances (null id) equal only themselves; saved ones match on id regardless of
        // every other field.
        if (!(obj instanceof AdicoesImportacao) || identificador == null) {
            return false;
        }
        return identificador.equals(((AdicoesImportacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null id, so the hash changes once persist assigns the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
