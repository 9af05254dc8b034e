/*
 * Maps PROCEDIMENTOS_TRIGGER_BD as a JPA entity holding a large text content with a codigoHash
 * string, a description, notes, a type code and a database-type code, grouped under an
 * AgrupBDProcTrigger. A version timestamp gives the row optimistic locking, so concurrent updates
 * of the same row are detected at write time. Equality and hashing use the generated
 * identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Version;

@Entity
@Table(name = "PROCEDIMENTOS_TRIGGER_BD")
public class ProcedimentosTriggerBD implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PROCEDIMENTOS_TRIGGER_BD")
    @SequenceGenerator(name = "GEN_PROCEDIMENTOS_TRIGGER_BD", sequenceName = "GEN_PROCEDIMENTOS_TRIGGER_BD", allocationSize = 1)
    @Column(name = "ID_PROCEDIMENTOS_TRIGGER_BD")
    private Long identificador;

    /**
     * This is a lazy reference to the grouping row through ID_AGRUP_BD_PROC_TRIGGER. Many rows may
     * share one group.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_AGRUP_BD_PROC_TRIGGER")
    private AgrupBDProcTrigger agrupBDProcTrigger;

    @Column(length = 100)
    private String codigoHash;

    @Lob
    private String conteudo;

    /**
     * The provider compares this value on each update and writes a new one. An update carrying an
     * older value fails with an optimistic lock exception instead of overwriting the row.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Column(length = 250)
    private String descricao;

    /**
     * observacoes is also a large-object column with no length limit in the mapping.
     */
    @Lob
    private String observacoes;

    /**
     * Both tipo and tipoBancoDados are boxed Short codes, so either may be null. No column details
     * are given, so the column names default to the field names.
     */
    private Short tipo;

    private Short tipoBancoDados;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AgrupBDProcTrigger getAgrupBDProcTrigger() {
        return agrupBDProcTrigger;
    }

    public void setAgrupBDProcTrigger(AgrupBDProcTrigger agrupBDProcTrigger) {
        this.agrupBDProcTrigger = agrupBDProcTrigger;
    }

    public String getCodigoHash() {
        return codigoHash;
    }

    public void setCodigoHash(String codigoHash) {
        this.codigoHash = codigoHash;
    }

    public String getConteudo() {
        return conteudo;
    }

    public void setConteudo(String conteudo) {
        this.conteudo = conteudo;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getObservacoes() {
        return observacoes;
    }

    public void setObservacoes(String observacoes) {
        this.observacoes = observacoes;
    }

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    public Short getTipoBancoDados() {
        return tipoBancoDados;
    }

    public void setTipoBancoDados(Short tipoBancoDados) {
        this.tipoBancoDados = tipoBancoDados;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares identity only: two rows with identical content but different keys are unequal.
        if (!(obj instanceof ProcedimentosTriggerBD) || identificador == null) {
            return false;
        }
        return identificador.equals(((ProcedimentosTriggerBD) obj).getIdentificador());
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
