/*
 * Maps each row of ITEM_CONTROLE_VIA_CEGA to a JPA entity owned by a ControleViaCega, pairing a
 * ModeloDocFiscal and a Pessoa with a numeroAidf, a sequencia and a serie. All three references
 * are lazy many-to-one links, so each related row is fetched only on first access. Identity rests
 * solely on the sequence-generated identificador.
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
@Table(name = "ITEM_CONTROLE_VIA_CEGA")
public class ItemControleViaCega implements InterfaceVO, Serializable {

    /**
     * Uses one sequence value per insert (allocationSize 1), and the id is null before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_CONTROLE_VIA_CEGA")
    @SequenceGenerator(name = "GEN_ITEM_CONTROLE_VIA_CEGA", sequenceName = "GEN_ITEM_CONTROLE_VIA_CEGA", allocationSize = 1)
    @Column(name = "ID_ITEM_CONTROLE_VIA_CEGA")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_DOC_FISCAL")
    private ModeloDocFiscal modeloDocFiscal;

    /**
     * The Long and Short wrappers read as null, not 0, when the column holds no value.
     */
    private Long numeroAidf;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    private Short sequencia;

    /**
     * Length 100 sizes the column when the schema is generated from this mapping, so a longer
     * serie can be refused by the database on insert.
     */
    @Column(length = 100)
    private String serie;

    /**
     * This join column links the item to its ControleViaCega; setting this field is what attaches
     * the item to that parent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTROLE_VIA_CEGA")
    private ControleViaCega controleViaCega;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ModeloDocFiscal getModeloDocFiscal() {
        return modeloDocFiscal;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }

    public Long getNumeroAidf() {
        return numeroAidf;
    }

    public void setNumeroAidf(Long numeroAidf) {
        this.numeroAidf = numeroAidf;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Short getSequencia() {
        return sequencia;
    }

    public void setSequencia(Short sequencia) {
        this.sequencia = sequencia;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public ControleViaCega getControleViaCega() {
        return controleViaCega;
    }

    public void setControleViaCega(ControleViaCega controleViaCega) {
        this.controleViaCega = controleViaCega;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes the item equal only to itself.
        if (!(obj instanceof ItemControleViaCega) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemControleViaCega) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before the first save and the id's hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
