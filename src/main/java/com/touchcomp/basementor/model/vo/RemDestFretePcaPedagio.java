/*
 * Maps one row of REM_DEST_FRETE_PCA_PEDAGIO, which pairs a lazily loaded PracaPedagio with an
 * occurrence count, a valorPedagio amount and free-text observacao. No parent reference is
 * declared in this class, so it holds no link to an owning row. Equality and hashing use only the
 * generated id.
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
@Table(name = "REM_DEST_FRETE_PCA_PEDAGIO")
public class RemDestFretePcaPedagio implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_REM_DEST_FRETE_PCA_PEDAGIO")
    @SequenceGenerator(name = "GEN_REM_DEST_FRETE_PCA_PEDAGIO", sequenceName = "GEN_REM_DEST_FRETE_PCA_PEDAGIO", allocationSize = 1)
    @Column(name = "ID_REM_DEST_FRETE_PCA_PEDAGIO")
    private Long identificador;

    @Lob
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRACA_PEDAGIO")
    private PracaPedagio pracaPedagio;

    /**
     * As a nullable Short, the count holds values up to 32767, and null stays distinct from 0.
     */
    private Short qtdOcorrencia;

    private Double valorPedagio;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public PracaPedagio getPracaPedagio() {
        return pracaPedagio;
    }

    public void setPracaPedagio(PracaPedagio pracaPedagio) {
        this.pracaPedagio = pracaPedagio;
    }

    public Short getQtdOcorrencia() {
        return qtdOcorrencia;
    }

    public void setQtdOcorrencia(Short qtdOcorrencia) {
        this.qtdOcorrencia = qtdOcorrencia;
    }

    public Double getValorPedagio() {
        return valorPedagio;
    }

    public void setValorPedagio(Double valorPedagio) {
        this.valorPedagio = valorPedagio;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance equals only itself. Saved instances are equal exactly when their ids
        // match.
        if (!(obj instanceof RemDestFretePcaPedagio) || identificador == null) {
            return false;
        }
        return identificador.equals(((RemDestFretePcaPedagio) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id and changes once the sequence assigns one.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
