/*
 * Maps OPCOES_VENDAS: a wide row for one Empresa with many Short options, lazy references to a
 * CategoriaPessoa, a GrupoEmpresasRel, a SituacaoCotacaoVendas and a SituacaoPedidos, a
 * registration timestamp, a binary report body and a short itens string. No method here reads or
 * combines the options; each is only stored and returned. Identity, hashing and the text form come
 * from the generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

@Entity
@Table(name = "OPCOES_VENDAS")
public class OpcoesVendas implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_VENDAS")
    @SequenceGenerator(name = "GEN_OPCOES_VENDAS", sequenceName = "GEN_OPCOES_VENDAS", allocationSize = 1)
    @Column(name = "ID_OPCOES_VENDAS")
    private Long identificador;

    private Short alterarCotacaoPedidoFaturado;

    private Short atualizarDadosPedMTC;

    private Short atualizarDadosPedRotaPed;

    private Short calcVlrAcrescDescCondPag;

    /**
     * The join column ID_CATEG_PESSOA_PADRAO_CLIENTE is named explicitly, so the field can be
     * renamed without touching the schema. The category loads lazily on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CATEG_PESSOA_PADRAO_CLIENTE")
    private CategoriaPessoa categoriaPessoaPadraoCliente;

    /**
     * TemporalType.TIMESTAMP keeps both date and time of day. The getter hands back the stored
     * Date itself, so a caller that mutates it changes this entity's value too.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Lazy link to the owning Empresa, written to ID_EMPRESA.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * The explicit column name differs from the field name. The field and its accessors can be
     * renamed while the stored column stays GERAR_CONTR_ENTRA_PEDIDO_OTIMI.
     */
    @Column(name = "GERAR_CONTR_ENTRA_PEDIDO_OTIMI")
    private Short gerarControleEntragaPedidoOtimizado;

    /**
     * Written to ID_GRUPO_EMPRESAS_PRECIFICACAO, and the GrupoEmpresasRel is fetched only when
     * first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_EMPRESAS_PRECIFICACAO")
    private GrupoEmpresasRel grupoEmpresasPrecificacao;

    private Short niveisClassificaoRep;

    private Short permitirApenasProdutosSaida;

    /**
     * The column name is fixed as PERM_SALV_COTAC_SEM_MODEL_FISCA, independent of the longer field
     * name.
     */
    @Column(name = "PERM_SALV_COTAC_SEM_MODEL_FISCA")
    private Short permitirSalvarCotacaoSemModeloFiscal;

    /**
     * Large binary column. The getter and setter pass the same array through, so changing its
     * bytes after reading changes the entity's value.
     */
    @Lob
    private byte[] relEtiquetaVendas;

    /**
     * Both situation links are lazy and may be null. Their join columns are named explicitly.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SIT_COT_VENDAS_REV_COT")
    private SituacaoCotacaoVendas sitCotVendasRevCot;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SITUACAO_PEDIDOS_ROTA")
    private SituacaoPedidos situacaoPedidosRota;

    private Short tipoDistrAcrescDescCondPag;

    private Short usarClassForcasVendas;

    private Short usarClassificacaoProdutos;

    /**
     * The column is fixed as UTILIZAR_PEDIDO_DEVOL_VENDAS, so renaming the field does not move it.
     */
    @Column(name = "UTILIZAR_PEDIDO_DEVOL_VENDAS")
    private Short utilizarPedidoDevolucaoVendas;

    /**
     * The database column holds at most 100 characters.
     */
    @Column(length = 100)
    private String itens;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAlterarCotacaoPedidoFaturado() {
        return alterarCotacaoPedidoFaturado;
    }

    public void setAlterarCotacaoPedidoFaturado(Short alterarCotacaoPedidoFaturado) {
        this.alterarCotacaoPedidoFaturado = alterarCotacaoPedidoFaturado;
    }

    public Short getAtualizarDadosPedMTC() {
        return atualizarDadosPedMTC;
    }

    public void setAtualizarDadosPedMTC(Short atualizarDadosPedMTC) {
        this.atualizarDadosPedMTC = atualizarDadosPedMTC;
    }

    public Short getAtualizarDadosPedRotaPed() {
        return atualizarDadosPedRotaPed;
    }

    public void setAtualizarDadosPedRotaPed(Short atualizarDadosPedRotaPed) {
        this.atualizarDadosPedRotaPed = atualizarDadosPedRotaPed;
    }

    public Short getCalcVlrAcrescDescCondPag() {
        return calcVlrAcrescDescCondPag;
    }

    public void setCalcVlrAcrescDescCondPag(Short calcVlrAcrescDescCondPag) {
        this.calcVlrAcrescDescCondPag = calcVlrAcrescDescCondPag;
    }

    public CategoriaPessoa getCategoriaPessoaPadraoCliente() {
        return categoriaPessoaPadraoCliente;
    }

    public void setCategoriaPessoaPadraoCliente(CategoriaPessoa categoriaPessoaPadraoCliente) {
        this.categoriaPessoaPadraoCliente = categoriaPessoaPadraoCliente;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getGerarControleEntragaPedidoOtimizado() {
        return gerarControleEntragaPedidoOtimizado;
    }

    public void setGerarControleEntragaPedidoOtimizado(Short gerarControleEntragaPedidoOtimizado) {
        this.gerarControleEntragaPedidoOtimizado = gerarControleEntragaPedidoOtimizado;
    }

    public GrupoEmpresasRel getGrupoEmpresasPrecificacao() {
        return grupoEmpresasPrecificacao;
    }

    public void setGrupoEmpresasPrecificacao(GrupoEmpresasRel grupoEmpresasPrecificacao) {
        this.grupoEmpresasPrecificacao = grupoEmpresasPrecificacao;
    }

    public Short getNiveisClassificaoRep() {
        return niveisClassificaoRep;
    }

    public void setNiveisClassificaoRep(Short niveisClassificaoRep) {
        this.niveisClassificaoRep = niveisClassificaoRep;
    }

    public Short getPermitirApenasProdutosSaida() {
        return permitirApenasProdutosSaida;
    }

    public void setPermitirApenasProdutosSaida(Short permitirApenasProdutosSaida) {
        this.permitirApenasProdutosSaida = permitirApenasProdutosSaida;
    }

    public Short getPermitirSalvarCotacaoSemModeloFiscal() {
        return permitirSalvarCotacaoSemModeloFiscal;
    }

    public void setPermitirSalvarCotacaoSemModeloFiscal(Short permitirSalvarCotacaoSemModeloFiscal) {
        this.permitirSalvarCotacaoSemModeloFiscal = permitirSalvarCotacaoSemModeloFiscal;
    }

    public byte[] getRelEtiquetaVendas() {
        return relEtiquetaVendas;
    }

    public void setRelEtiquetaVendas(byte[] relEtiquetaVendas) {
        this.relEtiquetaVendas = relEtiquetaVendas;
    }

    public SituacaoCotacaoVendas getSitCotVendasRevCot() {
        return sitCotVendasRevCot;
    }

    public void setSitCotVendasRevCot(SituacaoCotacaoVendas sitCotVendasRevCot) {
        this.sitCotVendasRevCot = sitCotVendasRevCot;
    }

    public SituacaoPedidos getSituacaoPedidosRota() {
        return situacaoPedidosRota;
    }

    public void setSituacaoPedidosRota(SituacaoPedidos situacaoPedidosRota) {
        this.situacaoPedidosRota = situacaoPedidosRota;
    }

    public Short getTipoDistrAcrescDescCondPag() {
        return tipoDistrAcrescDescCondPag;
    }

    public void setTipoDistrAcrescDescCondPag(Short tipoDistrAcrescDescCondPag) {
        this.tipoDistrAcrescDescCondPag = tipoDistrAcrescDescCondPag;
    }

    public Short getUsarClassForcasVendas() {
        return usarClassForcasVendas;
    }

    public void setUsarClassForcasVendas(Short usarClassForcasVendas) {
        this.usarClassForcasVendas = usarClassForcasVendas;
    }

    public Short getUsarClassificacaoProdutos() {
        return usarClassificacaoProdutos;
    }

    public void setUsarClassificacaoProdutos(Short usarClassificacaoProdutos) {
        this.usarClassificacaoProdutos = usarClassificacaoProdutos;
    }

    public Short getUtilizarPedidoDevolucaoVendas() {
        return utilizarPedidoDevolucaoVendas;
    }

    public void setUtilizarPedidoDevolucaoVendas(Short utilizarPedidoDevolucaoVendas) {
        this.utilizarPedidoDevolucaoVendas = utilizarPedidoDevolucaoVendas;
    }

    public String getItens() {
        return itens;
    }

    public void setItens(String itens) {
        this.itens = itens;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances with a null id equal only themselves. Two saved ones are equal
        // whenever their ids match, even if every option differs, as when one copy is stale.
        if (!(obj instanceof OpcoesVendas) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesVendas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash follows the id and changes when persisting assigns one. A new instance already
        // in a hash-based collection is then filed under its old hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives "null" while the id is unset.
        return String.valueOf(identificador);
    }
}
