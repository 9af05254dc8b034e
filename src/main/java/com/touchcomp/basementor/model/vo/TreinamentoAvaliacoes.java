/*
 * Maps TREINAMENTO_AVALIACOES, where each row holds a Double nota for one ClassificacaoPergResp
 * within one TreinamentoContSistemas. It is the owning side of TreinamentoContSistemas.avaliacoes:
 * the ID_TREINAMENTO_CONT_SISTEMAS foreign key is written from the treinamentoContSistemas field
 * here, not from that list.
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
@Table(name = "TREINAMENTO_AVALIACOES")
public class TreinamentoAvaliacoes implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TREINAMENTO_AVALIACOES")
    @SequenceGenerator(name = "GEN_TREINAMENTO_AVALIACOES", sequenceName = "GEN_TREINAMENTO_AVALIACOES", allocationSize = 1)
    @Column(name = "ID_TREINAMENTO_AVALIACOES")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_PERG_RESP")
    private ClassificacaoPergResp classificacaoPergResp;

    /**
     * A boxed Double, so an unset nota stays null rather than 0.0; the column name comes from the
     * field by default.
     */
    private Double nota;

    /**
     * The parent's mappedBy names this field. Set it to the parent before saving, or the row is
     * stored with no link even if it sits in the parent's avaliacoes list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TREINAMENTO_CONT_SISTEMAS")
    private TreinamentoContSistemas treinamentoContSistemas;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClassificacaoPergResp getClassificacaoPergResp() {
        return classificacaoPergResp;
    }

    public void setClassificacaoPergResp(ClassificacaoPergResp classificacaoPergResp) {
        this.classificacaoPergResp = classificacaoPergResp;
    }

    public Double getNota() {
        return nota;
    }

    public void setNota(Double nota) {
        this.nota = nota;
    }

    public TreinamentoContSistemas getTreinamentoContSistemas() {
        return treinamentoContSistemas;
    }

    /**
     * Changing the parent here moves the row to another TreinamentoContSistemas on flush; this
     * setter does not update the old parent's list.
     */
    public void setTreinamentoContSistemas(TreinamentoContSistemas treinamentoContSistemas) {
        this.treinamentoContSistemas = treinamentoContSistemas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TreinamentoAvaliacoes) || identificador == null) {
            return false;
        }
        return identificador.equals(((TreinamentoAvaliacoes) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
