/*
 * Maps CONJ_PERG_REC_ITEM as a JPA entity that holds one description with pergunta and resposta
 * texts. Its conjPergRec field is the owning side of ConjPergRec.conjPergRecitem and writes
 * ID_CONJ_PERG_REC. Identity is the sequence-generated identificador, and toString shows
 * descricao.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "CONJ_PERG_REC_ITEM")
public class ConjPergRecItem implements InterfaceVO, Serializable {

    /**
     * One value is drawn from GEN_CONJ_PERG_REC_ITEM per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONJ_PERG_REC_ITEM")
    @SequenceGenerator(name = "GEN_CONJ_PERG_REC_ITEM", sequenceName = "GEN_CONJ_PERG_REC_ITEM", allocationSize = 1)
    @Column(name = "ID_CONJ_PERG_REC_ITEM")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    @Lob
    private String pergunta;

    @Lob
    private String resposta;

    /**
     * Owning side of the parent's list: setting this is what links the row, and the parent's
     * cascade saves and deletes this item.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONJ_PERG_REC")
    private ConjPergRec conjPergRec;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getPergunta() {
        return pergunta;
    }

    public void setPergunta(String pergunta) {
        this.pergunta = pergunta;
    }

    public String getResposta() {
        return resposta;
    }

    public void setResposta(String resposta) {
        this.resposta = resposta;
    }

    public ConjPergRec getConjPergRec() {
        return conjPergRec;
    }

    public void setConjPergRec(ConjPergRec conjPergRec) {
        this.conjPergRec = conjPergRec;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved items equal only themselves, so two new items with the same text are still
        // distinct.
        if (!(obj instanceof ConjPergRecItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConjPergRecItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns null when descricao is unset.
        return descricao;
    }
}
