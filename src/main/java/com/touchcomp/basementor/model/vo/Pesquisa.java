/*
 * Maps a row of PESQUISA as a JPA entity that owns three child lists: EdicaoPesquisa,
 * PesquisaSetorUsuario and QuestaoPesquisa. It also holds a description, creation and closing
 * dates, a TipoPesquisa and a company. Each child list receives every operation cascaded from this
 * entity and deletes entries removed from it, while the foreign key lives on each child's pesquisa
 * field. A version timestamp rejects updates made from a stale copy. The sequence id alone drives
 * equals and hashCode.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "PESQUISA")
public class Pesquisa implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PESQUISA")
    @SequenceGenerator(name = "GEN_PESQUISA", sequenceName = "GEN_PESQUISA", allocationSize = 1)
    @Column(name = "ID_PESQUISA")
    private Long identificador;

    /**
     * Managed by the provider for optimistic locking. Each update compares and advances it, and a
     * mismatch raises an OptimisticLockException instead of overwriting newer data.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Date only, so the closing day is kept without a time.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEncerramento;

    @Column(length = 250)
    private String descricao;

    /**
     * Children are linked through their own pesquisa field, so each added EdicaoPesquisa must
     * reference this Pesquisa for the link to be saved. Taking one out of the list deletes that
     * row at flush.
     */
    @OneToMany(mappedBy = "pesquisa", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<EdicaoPesquisa> edicaoPesquisa = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Same ownership as edicaoPesquisa: each entry needs the back-reference, and removing it from
     * the list deletes the row.
     */
    @OneToMany(mappedBy = "pesquisa", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<PesquisaSetorUsuario> pesquisaSetorUsuario = new ArrayList<>();

    /**
     * Also mapped by the child's pesquisa field, so persisting or deleting a Pesquisa carries
     * these rows with it.
     */
    @OneToMany(mappedBy = "pesquisa", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<QuestaoPesquisa> questoesPesquisa = new ArrayList<>();

    /**
     * Lazy link loaded from ID_TIPO_PESQUISA on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_PESQUISA")
    private TipoPesquisa tipoPesquisa;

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

    public Date getDataEncerramento() {
        return dataEncerramento;
    }

    public void setDataEncerramento(Date dataEncerramento) {
        this.dataEncerramento = dataEncerramento;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<EdicaoPesquisa> getEdicaoPesquisa() {
        return edicaoPesquisa;
    }

    public void setEdicaoPesquisa(List<EdicaoPesquisa> edicaoPesquisa) {
        this.edicaoPesquisa = edicaoPesquisa;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<PesquisaSetorUsuario> getPesquisaSetorUsuario() {
        return pesquisaSetorUsuario;
    }

    public void setPesquisaSetorUsuario(List<PesquisaSetorUsuario> pesquisaSetorUsuario) {
        this.pesquisaSetorUsuario = pesquisaSetorUsuario;
    }

    public List<QuestaoPesquisa> getQuestoesPesquisa() {
        return questoesPesquisa;
    }

    public void setQuestoesPesquisa(List<QuestaoPesquisa> questoesPesquisa) {
        this.questoesPesquisa = questoesPesquisa;
    }

    public TipoPesquisa getTipoPesquisa() {
        return tipoPesquisa;
    }

    public void setTipoPesquisa(TipoPesquisa tipoPesquisa) {
        this.tipoPesquisa = tipoPesquisa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes this false for every object except this one.
        if (!(obj instanceof Pesquisa) || identificador == null) {
            return false;
        }
        return identificador.equals(((Pesquisa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while unsaved; a saved id of 21L hashes to 21.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao, or null when unset.
        return descricao;
    }
}
