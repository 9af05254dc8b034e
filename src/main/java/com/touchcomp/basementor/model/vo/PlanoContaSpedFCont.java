/*
 * Maps PLANO_CONTA_SPED_FCONT to a JPA entity shaped like PlanoContaSped: a code, a description, a
 * validity period, an EntResponsavelPCSped, a marca and a qualificacao text. Instead of link rows,
 * it holds the PlanoConta entries whose planoContaSpedFCont points to it, and those entries are
 * cascaded with it. Updates are version-checked, and identity rests only on the sequence key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "PLANO_CONTA_SPED_FCONT")
public class PlanoContaSpedFCont implements InterfaceVO, Serializable {

    /**
     * The generator and sequence are spelled GEN_PLANO_CONTA_SPED_F_CONT, unlike the table and key
     * column; the name must match the database sequence exactly.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PLANO_CONTA_SPED_F_CONT")
    @SequenceGenerator(name = "GEN_PLANO_CONTA_SPED_F_CONT", sequenceName = "GEN_PLANO_CONTA_SPED_F_CONT", allocationSize = 1)
    @Column(name = "ID_PLANO_CONTA_SPED_FCONT")
    private Long identificador;

    @Column(length = 100)
    private String codigo;

    /**
     * Set by the provider on each update and checked in the WHERE clause, so a stale copy fails to
     * save with an OptimisticLockException.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * DATE keeps only the calendar day; the two bounds are set independently, and nothing here
     * orders them.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFimValidade;

    @Temporal(TemporalType.DATE)
    private Date dataInicioValidade;

    @Column(length = 250)
    private String descricao;

    /**
     * Lazy link through ID_ENT_RESPONSAVEL_F_CONT to the same EntResponsavelPCSped type that
     * PlanoContaSped uses.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ENT_RESPONSAVEL_F_CONT")
    private EntResponsavelPCSped entResponsavelFCont;

    private Short marca;

    /**
     * Inverse side of PlanoConta.planoContaSpedFCont: the PLANO_CONTA rows hold the foreign key,
     * so an account joins this list in the database only when its own field points here. With
     * cascade ALL and orphanRemoval, removing this entity also removes the listed PlanoConta rows,
     * and dropping an account from the list deletes that account's row.
     */
    @OneToMany(mappedBy = "planoContaSpedFCont", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<PlanoConta> planoContas = new ArrayList<>();

    /**
     * Stored as a large object, so no length limit applies as it does to codigo and descricao.
     */
    @Lob
    private String qualificacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataFimValidade() {
        return dataFimValidade;
    }

    public void setDataFimValidade(Date dataFimValidade) {
        this.dataFimValidade = dataFimValidade;
    }

    public Date getDataInicioValidade() {
        return dataInicioValidade;
    }

    public void setDataInicioValidade(Date dataInicioValidade) {
        this.dataInicioValidade = dataInicioValidade;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public EntResponsavelPCSped getEntResponsavelFCont() {
        return entResponsavelFCont;
    }

    public void setEntResponsavelFCont(EntResponsavelPCSped entResponsavelFCont) {
        this.entResponsavelFCont = entResponsavelFCont;
    }

    public Short getMarca() {
        return marca;
    }

    public void setMarca(Short marca) {
        this.marca = marca;
    }

    public List<PlanoConta> getPlanoContas() {
        // Returns the managed list, so removals through it trigger the orphan deletion described
        // on the field.
        return planoContas;
    }

    public void setPlanoContas(List<PlanoConta> planoContas) {
        this.planoContas = planoContas;
    }

    public String getQualificacao() {
        return qualificacao;
    }

    public void setQualificacao(String qualificacao) {
        this.qualificacao = qualificacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    @Override
    public boolean equals(Object obj) {
        // An unsaved instance equals only itself; saved ones compare by key alone, read through
        // the getter so a lazy reference supplies it.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlanoContaSpedFCont) || identificador == null) {
            return false;
        }
        return identificador.equals(((PlanoContaSpedFCont) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 before the key exists, then the key's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description as stored, possibly null.
        return descricao;
    }
}
