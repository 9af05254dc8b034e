/*
 * Maps one row of OPCOES_IMPOSTOS as a JPA entity, tied by a unique key to a single GrupoEmpresa.
 * Most members are plain getters and setters over mapped fields. The entity links lazily to three
 * ConfigArquivosFiscais rows, a ParamReceitaPisCofins and the group, and it owns a cascaded list
 * of ContasPisCofinsSpedCont children. Equality, hashing and the text form all rest on the
 * sequence-generated identificador, so their results change once the row is persisted.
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
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

/**
 * The unique constraint lets the database hold only one row per ID_GRUPO_EMPRESA value, so saving
 * a second options row for a group that already has one fails when the insert is flushed.
 */
@Entity
@Table(name = "OPCOES_IMPOSTOS", uniqueConstraints = @UniqueConstraint(name = "UNQ1_OPCOES_IMPOSTOS", columnNames = {"ID_GRUPO_EMPRESA"}))
public class OpcoesImpostos implements InterfaceVO, Serializable {

    // With allocationSize = 1 the provider takes the next value of GEN_OPCOES_IMPOSTOS for each
    // insert instead of reserving a block, and the field stays null until the entity is persisted.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_IMPOSTOS")
    @SequenceGenerator(name = "GEN_OPCOES_IMPOSTOS", sequenceName = "GEN_OPCOES_IMPOSTOS", allocationSize = 1)
    @Column(name = "ID_OPCOES_IMPOSTOS")
    private Long identificador;

    // The three ConfigArquivosFiscais links use separate join columns, so each may point to a
    // different row or be null. They are loaded lazily, and reading their fields needs an open
    // persistence context.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONF_ARQ_FISC_REG1_OUTR_ENTR")
    private ConfigArquivosFiscais configArqFiscaisReg1400OutrasEntradas;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONF_ARQ_FISC_REG1_PROD_AGRO")
    private com.touchcomp.basementor.model.vo.ConfigArquivosFiscais configArqFiscaisReg1400ProdAgropecuarios;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONF_ARQ_FISC_REG1_SERV_TRAN")
    private com.touchcomp.basementor.model.vo.ConfigArquivosFiscais configArqFiscaisReg1400ServicosTransporte;

    // Because of mappedBy, each child's own opcoesImpostos field holds the foreign key, so a child
    // added here must also point back to this entity or the link is not stored. Cascade ALL saves
    // and deletes children together with this row, and orphanRemoval deletes a child once it is
    // dropped from the list.
    @OneToMany(mappedBy = "opcoesImpostos", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ContasPisCofinsSpedCont> contasPisCofinsSpedCont = new ArrayList<>();

    // The provider changes this timestamp on every update and checks it when writing. An update
    // made from a stale copy therefore fails with an optimistic lock error instead of overwriting
    // newer data.
    @Version
    private Timestamp dataAtualizacao;

    // Stored with both date and time. Nothing in this class fills it in, so a row saved without a
    // call to setDataCadastro keeps it null.
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    // Both expression fields are free text limited to 100 characters by the column length. Longer
    // values are rejected or cut off by the database, not by this class.
    @Column(length = 100)
    private String expressaoAnaliseVrTransfNFP;

    @Column(length = 100)
    private String expressaoAnaliseVrTransfNFT;

    // The column name is given explicitly and differs from the field name, so native SQL must use
    // GERA_PARA_RECEI_PIS_COFIN_PRODU.
    @Column(name = "GERA_PARA_RECEI_PIS_COFIN_PRODU")
    private Short gerarParamReceitaPisCofinsProduto;

    // This is the foreign key that the table's unique constraint applies to.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_EMPRESA")
    private GrupoEmpresa grupoEmpresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARAM_RECEITA_PIS_COFINS")
    private ParamReceitaPisCofins paramReceitaPisCofins;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ConfigArquivosFiscais getConfigArqFiscaisReg1400OutrasEntradas() {
        return configArqFiscaisReg1400OutrasEntradas;
    }

    public void setConfigArqFiscaisReg1400OutrasEntradas(ConfigArquivosFiscais configArqFiscaisReg1400OutrasEntradas) {
        this.configArqFiscaisReg1400OutrasEntradas = configArqFiscaisReg1400OutrasEntradas;
    }

    public com.touchcomp.basementor.model.vo.ConfigArquivosFiscais getConfigArqFiscaisReg1400ProdAgropecuarios() {
        return configArqFiscaisReg1400ProdAgropecuarios;
    }

    public void setConfigArqFiscaisReg1400ProdAgropecuarios(com.touchcomp.basementor.model.vo.ConfigArquivosFiscais configArqFiscaisReg1400ProdAgropecuarios) {
        this.configArqFiscaisReg1400ProdAgropecuarios = configArqFiscaisReg1400ProdAgropecuarios;
    }

    public com.touchcomp.basementor.model.vo.ConfigArquivosFiscais getConfigArqFiscaisReg1400ServicosTransporte() {
        return configArqFiscaisReg1400ServicosTransporte;
    }

    public void setConfigArqFiscaisReg1400ServicosTransporte(com.touchcomp.basementor.model.vo.ConfigArquivosFiscais configArqFiscaisReg1400ServicosTransporte) {
        this.configArqFiscaisReg1400ServicosTransporte = configArqFiscaisReg1400ServicosTransporte;
    }

    // Returns the live managed list. Adding or removing items here is what the cascade and orphan
    // removal act on at the next flush.
    public List<ContasPisCofinsSpedCont> getContasPisCofinsSpedCont() {
        return contasPisCofinsSpedCont;
    }

    // Replaces the whole list reference. Each child's back-reference still has to be set for it to
    // be saved with this row.
    public void setContasPisCofinsSpedCont(List<ContasPisCofinsSpedCont> contasPisCofinsSpedCont) {
        this.contasPisCofinsSpedCont = contasPisCofinsSpedCont;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    // Overwriting the version by hand changes the value the provider compares on the next update.
    // A value that does not match the stored one makes that update fail.
    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getExpressaoAnaliseVrTransfNFP() {
        return expressaoAnaliseVrTransfNFP;
    }

    public void setExpressaoAnaliseVrTransfNFP(String expressaoAnaliseVrTransfNFP) {
        this.expressaoAnaliseVrTransfNFP = expressaoAnaliseVrTransfNFP;
    }

    public String getExpressaoAnaliseVrTransfNFT() {
        return expressaoAnaliseVrTransfNFT;
    }

    public void setExpressaoAnaliseVrTransfNFT(String expressaoAnaliseVrTransfNFT) {
        this.expressaoAnaliseVrTransfNFT = expressaoAnaliseVrTransfNFT;
    }

    public Short getGerarParamReceitaPisCofinsProduto() {
        return gerarParamReceitaPisCofinsProduto;
    }

    public void setGerarParamReceitaPisCofinsProduto(Short gerarParamReceitaPisCofinsProduto) {
        this.gerarParamReceitaPisCofinsProduto = gerarParamReceitaPisCofinsProduto;
    }

    public GrupoEmpresa getGrupoEmpresa() {
        return grupoEmpresa;
    }

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
    }

    public ParamReceitaPisCofins getParamReceitaPisCofins() {
        return paramReceitaPisCofins;
    }

    public void setParamReceitaPisCofins(ParamReceitaPisCofins paramReceitaPisCofins) {
        this.paramReceitaPisCofins = paramReceitaPisCofins;
    }

    // Two instances are equal only when they are the same object or both carry the same non-null
    // id. Using instanceof and getIdentificador() lets a lazy-loading proxy subclass compare equal
    // to the loaded entity.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpcoesImpostos) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesImpostos) obj).getIdentificador());
    }

    // Follows equals: the result is 0 while the id is null and becomes the id's hash after
    // persisting. A transient instance kept in a hash set therefore changes bucket once it is
    // saved.
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    // Gives the id as text, or "null" before the entity is persisted.
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
