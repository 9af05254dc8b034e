/*
 * Persists one LOTE_CONTABIL row for a GrupoEmpresa on a given day. It owns a list of Lancamento
 * records, and it carries a batch number, registration moment, user, compensation group and
 * several numeric fields. Saving, merging or removing a batch carries through to its Lancamento
 * records, and a Lancamento dropped from the list is deleted. Ids come from the GEN_LOTE_CONTABIL
 * sequence. Equality and hashing use the id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "LOTE_CONTABIL")
public class LoteContabil implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOTE_CONTABIL")
    @SequenceGenerator(name = "GEN_LOTE_CONTABIL", sequenceName = "GEN_LOTE_CONTABIL", allocationSize = 1)
    @Column(name = "ID_LOTE_CONTABIL")
    private Long identificador;

    /**
     * Keeps only the day of the batch; any time of day is dropped.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLote;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_EMPRESA")
    private GrupoEmpresa grupoEmpresa;

    /**
     * mappedBy makes the loteContabil field on Lancamento the owner of the link. A Lancamento
     * added here without setting its loteContabil will not have the link written. Because of
     * orphanRemoval, removing an element from this list deletes that Lancamento when changes are
     * flushed.
     */
    @OneToMany(mappedBy = "loteContabil", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<Lancamento> lancamentos = new ArrayList<>();

    /**
     * The batch number is stored separately from the generated id. Nothing in this class assigns
     * it or keeps it unique.
     */
    private Long numeroLote;

    /**
     * saldo, indicador and origem are nullable wrapper types. origem, as a Short, can hold only
     * values from -32768 to 32767.
     */
    private Integer saldo;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private Integer indicador;

    private Short origem;

    /**
     * The user and compensation group are lazy, optional references.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_COMPENSACAO")
    private GrupoCompensacao grupoCompensacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataLote() {
        return dataLote;
    }

    public void setDataLote(Date dataLote) {
        this.dataLote = dataLote;
    }

    public GrupoEmpresa getGrupoEmpresa() {
        return grupoEmpresa;
    }

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
    }

    /**
     * Returns the live list, so adding or removing through it changes what is cascaded and which
     * orphans are deleted.
     */
    public List<Lancamento> getLancamentos() {
        return lancamentos;
    }

    /**
     * Replaces the whole list reference. Lancamento records left out of the new list are no longer
     * in the batch's collection.
     */
    public void setLancamentos(List<Lancamento> lancamentos) {
        this.lancamentos = lancamentos;
    }

    public Long getNumeroLote() {
        return numeroLote;
    }

    public void setNumeroLote(Long numeroLote) {
        this.numeroLote = numeroLote;
    }

    public Integer getSaldo() {
        return saldo;
    }

    public void setSaldo(Integer saldo) {
        this.saldo = saldo;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Integer getIndicador() {
        return indicador;
    }

    public void setIndicador(Integer indicador) {
        this.indicador = indicador;
    }

    public Short getOrigem() {
        return origem;
    }

    public void setOrigem(Short origem) {
        this.origem = origem;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public GrupoCompensacao getGrupoCompensacao() {
        return grupoCompensacao;
    }

    public void setGrupoCompensacao(GrupoCompensacao grupoCompensacao) {
        this.grupoCompensacao = grupoCompensacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved batches are equal only to themselves; saved ones are equal when their ids match.
        if (!(obj instanceof LoteContabil) || identificador == null) {
            return false;
        }
        return identificador.equals(((LoteContabil) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 before the first save and the id's hash after it.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" until an id exists.
        return String.valueOf(identificador);
    }
}
