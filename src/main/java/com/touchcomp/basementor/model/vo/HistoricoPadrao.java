/*
 * Maps rows of HISTORICO_PADRAO, which hold a large-object descricao, a 100-character codigo and
 * lazy references to an Empresa and an ObjectObsDinamica. A version timestamp guards concurrent
 * edits. Equality and hashing use the generated identificador, but toString shows the description.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "HISTORICO_PADRAO")
public class HistoricoPadrao implements InterfaceVO, Serializable {

    /**
     * One sequence value per insert, and null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_HISTORICO_PADRAO")
    @SequenceGenerator(name = "GEN_HISTORICO_PADRAO", sequenceName = "GEN_HISTORICO_PADRAO", allocationSize = 1)
    @Column(name = "ID_HISTORICO_PADRAO")
    private Long identificador;

    /**
     * Set and compared by the provider on each update. A write from an outdated copy fails instead
     * of overwriting newer data.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * A large-object column, so the text has no fixed length limit from this mapping.
     */
    @Lob
    private String descricao;

    /**
     * Lazy, loaded from ID_EMPRESA on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Lazy reference stored in ID_OBSERVACAO_DINAMICA.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_OBSERVACAO_DINAMICA")
    private ObjectObsDinamica observacaoDinamica;

    /**
     * Length 100 sizes the column in generated DDL. The class itself does not check the length.
     */
    @Column(length = 100)
    private String codigo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public ObjectObsDinamica getObservacaoDinamica() {
        return observacaoDinamica;
    }

    public void setObservacaoDinamica(ObjectObsDinamica observacaoDinamica) {
        this.observacaoDinamica = observacaoDinamica;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances are equal only to themselves.
        if (!(obj instanceof HistoricoPadrao) || identificador == null) {
            return false;
        }
        return identificador.equals(((HistoricoPadrao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 when the id is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description, not the id, so it is null when descricao is unset.
        return descricao;
    }
}
