/*
 * Maps SERVICO_RPS, a service entry with a description, an auxiliary code and a creation date. It
 * is tied through lazy many-to-one keys to a cost center, a service group, an RPS model, a
 * management account plan, a product and a SPED item type. It carries a @Version timestamp for
 * optimistic locking, so each update is checked against the value that was read. Identity for
 * equals and hashCode is the sequence-generated id, and toString prints that id.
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
@Table(name = "SERVICO_RPS")
public class ServicoRPS implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1: each insert draws exactly one value from GEN_SERVICO_RPS.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SERVICO_RPS")
    @SequenceGenerator(name = "GEN_SERVICO_RPS", sequenceName = "GEN_SERVICO_RPS", allocationSize = 1)
    @Column(name = "ID_SERVICO_RPS")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    @Column(length = 100)
    private String codigoAuxiliarServico;

    /**
     * JPA sets and advances this timestamp on each update and adds it to the UPDATE condition. If
     * another transaction changed the row after it was read, the update matches no row and the
     * provider raises an OptimisticLockException.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Set by callers, unlike dataAtualizacao; nothing in this class fills it in.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Column sized to 2000 characters, the longest text field in this entity.
     */
    @Column(length = 2000)
    private String discriminacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_SERVICO_RPS")
    private GrupoServicoRPS grupoServicoRPS;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_RPS")
    private ModeloRPS modeloRPS;

    /**
     * Not annotated, so it is mapped by default to a column named after the field.
     */
    private Short obrigarVincularCRMAt;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_GERENCIAL")
    private PlanoContaGerencial planoContaGerencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO_PCP")
    private Produto produtoPCP;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_ITEM_SPED")
    private TipoItemSped tipoItemSped;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public String getCodigoAuxiliarServico() {
        return codigoAuxiliarServico;
    }

    public void setCodigoAuxiliarServico(String codigoAuxiliarServico) {
        this.codigoAuxiliarServico = codigoAuxiliarServico;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    /**
     * Changing the version by hand makes the next update compare against the value set here, and
     * that update can then fail as a stale write.
     */
    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getDiscriminacao() {
        return discriminacao;
    }

    public void setDiscriminacao(String discriminacao) {
        this.discriminacao = discriminacao;
    }

    public GrupoServicoRPS getGrupoServicoRPS() {
        return grupoServicoRPS;
    }

    public void setGrupoServicoRPS(GrupoServicoRPS grupoServicoRPS) {
        this.grupoServicoRPS = grupoServicoRPS;
    }

    public ModeloRPS getModeloRPS() {
        return modeloRPS;
    }

    public void setModeloRPS(ModeloRPS modeloRPS) {
        this.modeloRPS = modeloRPS;
    }

    public Short getObrigarVincularCRMAt() {
        return obrigarVincularCRMAt;
    }

    public void setObrigarVincularCRMAt(Short obrigarVincularCRMAt) {
        this.obrigarVincularCRMAt = obrigarVincularCRMAt;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public Produto getProdutoPCP() {
        return produtoPCP;
    }

    public void setProdutoPCP(Produto produtoPCP) {
        this.produtoPCP = produtoPCP;
    }

    public TipoItemSped getTipoItemSped() {
        return tipoItemSped;
    }

    public void setTipoItemSped(TipoItemSped tipoItemSped) {
        this.tipoItemSped = tipoItemSped;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved records (null id) are equal only to themselves.
        if (!(obj instanceof ServicoRPS) || identificador == null) {
            return false;
        }
        return identificador.equals(((ServicoRPS) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null, and the id's hash once one is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
