/*
 * Maps PLANO_MANUTENCAO_ATIVO to a JPA entity: a described plan tied to an Empresa. It carries
 * Integer limite, limiteAlerta and periodicidade, Short ativo, prioridade and reservarEstoque, and
 * lazy links to TipoControle, TipoPontoControle and TipoServico. It owns two child lists,
 * AtivoDataUltimaManutencao and SetorExecutanteServicos, each mapped back by a
 * planoManutencaoAtivo field and saved and deleted with the plan. Updates are version-checked, and
 * identity rests only on the sequence key.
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
@Table(name = "PLANO_MANUTENCAO_ATIVO")
public class PlanoManutencaoAtivo implements InterfaceVO, Serializable {

    /**
     * One value from GEN_PLANO_MANUTENCAO_ATIVO per insert; null until persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PLANO_MANUTENCAO_ATIVO")
    @SequenceGenerator(name = "GEN_PLANO_MANUTENCAO_ATIVO", sequenceName = "GEN_PLANO_MANUTENCAO_ATIVO", allocationSize = 1)
    @Column(name = "ID_PLANO_MANUTENCAO_ATIVO")
    private Long identificador;

    private Short ativo;

    /**
     * Inverse side: each AtivoDataUltimaManutencao's planoManutencaoAtivo field writes the foreign
     * key, so a child added here must also point back to this plan. cascade ALL carries persist,
     * merge and remove to the children, and orphanRemoval deletes a child once it leaves the list.
     */
    @OneToMany(mappedBy = "planoManutencaoAtivo", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<AtivoDataUltimaManutencao> ativos = new ArrayList<>();

    /**
     * Set by the provider on each update and checked in its WHERE clause, so saving a copy read
     * before another change fails with an OptimisticLockException.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Creation time with time of day; it is not maintained by the provider.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    /**
     * Lazy reference through ID_EMPRESA, loaded on first use.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Boxed, so null means unset; this class applies no range check and does not relate limite to
     * limiteAlerta or periodicidade.
     */
    private Integer limite;

    private Integer limiteAlerta;

    private Integer periodicidade;

    private Short prioridade;

    private Short reservarEstoque;

    /**
     * Mapped the same way as ativos: SetorExecutanteServicos.planoManutencaoAtivo owns the foreign
     * key, and the children share this plan's life cycle.
     */
    @OneToMany(mappedBy = "planoManutencaoAtivo", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SetorExecutanteServicos> setorExecutantesServicos = new ArrayList<>();

    /**
     * The three Tipo links are separate lazy foreign keys, each read only when first used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CONTROLE")
    private TipoControle tipoControle;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_PONTO_CONTROLE")
    private TipoPontoControle tipoPontoControle;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_SERVICO")
    private TipoServico tipoServico;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public List<AtivoDataUltimaManutencao> getAtivos() {
        // Returns the managed list, so changes through it are cascaded and removed items are
        // deleted when the plan is saved.
        return ativos;
    }

    public void setAtivos(List<AtivoDataUltimaManutencao> ativos) {
        this.ativos = ativos;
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

    public Integer getLimite() {
        return limite;
    }

    public void setLimite(Integer limite) {
        this.limite = limite;
    }

    public Integer getLimiteAlerta() {
        return limiteAlerta;
    }

    public void setLimiteAlerta(Integer limiteAlerta) {
        this.limiteAlerta = limiteAlerta;
    }

    public Integer getPeriodicidade() {
        return periodicidade;
    }

    public void setPeriodicidade(Integer periodicidade) {
        this.periodicidade = periodicidade;
    }

    public Short getPrioridade() {
        return prioridade;
    }

    public void setPrioridade(Short prioridade) {
        this.prioridade = prioridade;
    }

    public Short getReservarEstoque() {
        return reservarEstoque;
    }

    public void setReservarEstoque(Short reservarEstoque) {
        this.reservarEstoque = reservarEstoque;
    }

    public List<SetorExecutanteServicos> getSetorExecutantesServicos() {
        return setorExecutantesServicos;
    }

    public void setSetorExecutantesServicos(List<SetorExecutanteServicos> setorExecutantesServicos) {
        this.setorExecutantesServicos = setorExecutantesServicos;
    }

    public TipoControle getTipoControle() {
        return tipoControle;
    }

    public void setTipoControle(TipoControle tipoControle) {
        this.tipoControle = tipoControle;
    }

    public TipoPontoControle getTipoPontoControle() {
        return tipoPontoControle;
    }

    public void setTipoPontoControle(TipoPontoControle tipoPontoControle) {
        this.tipoPontoControle = tipoPontoControle;
    }

    public TipoServico getTipoServico() {
        return tipoServico;
    }

    public void setTipoServico(TipoServico tipoServico) {
        this.tipoServico = tipoServico;
    }

    @Override
    public boolean equals(Object obj) {
        // An unsaved plan equals only itself; saved ones compare by key alone, read through the
        // getter so a lazy reference supplies it.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlanoManutencaoAtivo) || identificador == null) {
            return false;
        }
        return identificador.equals(((PlanoManutencaoAtivo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 until the key is assigned and the key's hash afterwards, so add plans to hash-based
        // collections only after saving.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description as stored, so an undescribed plan prints as null.
        return descricao;
    }
}
