/*
 * Maps a CODIGO_BARRAS_EMB_PRODUCAO row that records a barcode, a quantity and a registration time
 * against a lazily loaded GradeCor, protected by a version timestamp for optimistic locking. The
 * getters and setters only store values, so the registration date and the quantity come from
 * callers. Identity and the text form come from the sequence-generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "CODIGO_BARRAS_EMB_PRODUCAO")
public class CodigoBarrasEmbProducao implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means each insert takes exactly one value from
     * GEN_CODIGO_BARRAS_EMB_PRODUCAO.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CODIGO_BARRAS_EMB_PRODUCAO")
    @SequenceGenerator(name = "GEN_CODIGO_BARRAS_EMB_PRODUCAO", sequenceName = "GEN_CODIGO_BARRAS_EMB_PRODUCAO", allocationSize = 1)
    @Column(name = "ID_CODIGO_BARRAS_EMB_PRODUCAO")
    private Long identificador;

    @Column(length = 100)
    private String codigoBarras;

    /**
     * Maintained by the provider on each update; a save from a copy whose timestamp differs from
     * the stored one fails with an optimistic lock exception.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TemporalType.TIMESTAMP keeps both date and time of day, unlike a DATE mapping.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * ID_GRADE_COR is stored here, and the GradeCor is read only on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    /**
     * A nullable Double, so an unset quantity stays null rather than 0.0.
     */
    private Double quantidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identifier returns false, so unsaved records equal only themselves.
        if (!(obj instanceof CodigoBarrasEmbProducao) || identificador == null) {
            return false;
        }
        return identificador.equals(((CodigoBarrasEmbProducao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null identifier.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // "null" as text until the row is saved.
        return String.valueOf(identificador);
    }
}
