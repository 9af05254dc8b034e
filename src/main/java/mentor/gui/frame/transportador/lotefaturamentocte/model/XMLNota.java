/*
 * Holds the state of one imported fiscal document row: its access key, whether it is to be
 * imported, the parties and billing units tied to it, the parsed NF-e and CT-e process objects,
 * and result fields such as status and notasGeradas. Most of the remaining fields come in pairs of
 * a Short flag holding an EnumConstantsMentorSimNao value and the value that flag governs, such as
 * placa, serie, numero or formaPagamentoCte. The constructor sets the defaults for these pairs.
 * Everything else is plain get and set with no checks, so callers own every rule about which
 * combinations are valid.
 */
package mentor.gui.frame.transportador.lotefaturamentocte.model;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;

import cteapplication2.versao300.model.CteProc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.persistence.Transient;

import nfe.versao400.model.TNfeProc;

public class XMLNota {

    /**
     * Written only through setChaveNFeCte and read only through getChaveNFeCTe, whose names differ
     * in the case of the last letters.
     */
    private String chaveNFeCTe;
    /**
     * Boxed and given no default, so it is null rather than false until set, and unboxing it
     * before then throws a NullPointerException.
     */
    private Boolean importar;
    private RemetenteDestinatarioFrete remetDest;
    private UnidadeFatTomPrestRPS unidadeFatTomPrest;
    /**
     * Raw, untyped collection with no default, so it stays null until setUnidadesMed is called.
     */
    private Collection unidadesMed;
    private java.util.Date dataEmissao;
    private String observacao;

    /**
     * Both lists start empty in the constructor, so a fresh instance can be appended to without a
     * null check. The setters can still replace either list with null or with a list shared
     * elsewhere.
     */
    private List<TNfeProc> nfeProc;
    private List<CteProc> cteProc;
    /**
     * Like tipoGerarCte, status has no default and stays null until set.
     */
    private Integer status;

    private UnidadeFatCliente clienteTomador;

    private String cnpj;

    private UnidadeFatTransporte expedidor;

    private Short tipoGerarCte;

    /**
     * Gives every flag and value pair a default. Each respeitar flag starts at NAO. Each governed
     * value gets NAO, SIM or a zero of its type, except placa and serie, which are left null.
     */
    public XMLNota() {
        nfeProc = new ArrayList<>();
        cteProc = new ArrayList<>();

        respeitarValoresCompFrete = EnumConstantsMentorSimNao.NAO.value;
        // Raw list, paired with respeitarValoresCompFrete, which starts at NAO.
        compFreteValor = new ArrayList<>();

        respeitarPlacaVeiculoPlanilha = EnumConstantsMentorSimNao.NAO.value;

        respeitarValorPreRpsPlanilha = EnumConstantsMentorSimNao.NAO.value;
        valorPreRps = 0.0;

        respeitarEnviarCteStratumPlanilha = EnumConstantsMentorSimNao.NAO.value;
        // The only governed value that starts at SIM, while its own flag
        // respeitarEnviarCteStratumPlanilha still starts at NAO.
        enviarCteStratum = EnumConstantsMentorSimNao.SIM.value;

        respeitarTipoCtePlanilha = EnumConstantsMentorSimNao.NAO.value;
        // The int literal 0 is a constant that fits in a short, so Java narrows it and boxes it
        // into the Short field.
        tipoCte = 0;

        // Unlike the numeric values, serie gets no default, so getSerie returns null until
        // setSerie is called.
        respeitarSeriePlanilha = EnumConstantsMentorSimNao.NAO.value;

        respeitarNumeroPlanilha = EnumConstantsMentorSimNao.NAO.value;
        numero = 0L;

        respeitarTipoOperacaoFrete = EnumConstantsMentorSimNao.NAO.value;
        tipoOperacaoFrete = 0L;

        respeitarCategoriaPessoa = EnumConstantsMentorSimNao.NAO.value;
        categoriaPessoa = 0L;

        respeitarFormaPagamentoCte = EnumConstantsMentorSimNao.NAO.value;
        formaPagamentoCte = 0L;

        respeitarEmissaoCtePreRps = EnumConstantsMentorSimNao.NAO.value;
        // emissaoCtePreRps starts at NAO, the same value as its flag.
        emissaoCtePreRps = EnumConstantsMentorSimNao.NAO.value;
    }

    public String getChaveNFeCTe() {
        return chaveNFeCTe;
    }

    public void setChaveNFeCte(String chaveNFe) {
        this.chaveNFeCTe = chaveNFe;
    }

    public Boolean getImportar() {
        return importar;
    }

    public void setImportar(Boolean importar) {
        this.importar = importar;
    }

    public RemetenteDestinatarioFrete getRemetDest() {
        return remetDest;
    }

    public void setRemetDest(RemetenteDestinatarioFrete remetDest) {
        this.remetDest = remetDest;
    }

    public Collection getUnidadesMed() {
        return unidadesMed;
    }

    public void setUnidadesMed(Collection unidadesMed) {
        this.unidadesMed = unidadesMed;
    }

    public java.util.Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(java.util.Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public UnidadeFatTomPrestRPS getUnidadeFatTomPrest() {
        return unidadeFatTomPrest;
    }

    public void setUnidadeFatTomPrest(UnidadeFatTomPrestRPS unidadeFatTomPrest) {
        this.unidadeFatTomPrest = unidadeFatTomPrest;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's additions change this
     * object. The same holds for getCteProc and getCompFreteValor.
     */
    public List<TNfeProc> getNfeProc() {
        return nfeProc;
    }

    public void setNfeProc(List<TNfeProc> nfeProc) {
        this.nfeProc = nfeProc;
    }

    public List<CteProc> getCteProc() {
        return cteProc;
    }

    public void setCteProc(List<CteProc> cteProc) {
        this.cteProc = cteProc;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public UnidadeFatCliente getClienteTomador() {
        return clienteTomador;
    }

    /**
     * The parameter is named clienteDestinatario, but the value is stored in clienteTomador and
     * read back through getClienteTomador.
     */
    public void setClienteTomador(UnidadeFatCliente clienteDestinatario) {
        this.clienteTomador = clienteDestinatario;
    }

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public UnidadeFatTransporte getExpedidor() {
        return expedidor;
    }

    public void setExpedidor(UnidadeFatTransporte expedidor) {
        this.expedidor = expedidor;
    }

    public Short getTipoGerarCte() {
        return tipoGerarCte;
    }

    public void setTipoGerarCte(Short tipoGerarCte) {
        this.tipoGerarCte = tipoGerarCte;
    }

    private List compFreteValor;
    private Short respeitarValoresCompFrete;

    public List getCompFreteValor() {
        return compFreteValor;
    }

    public void setCompFreteValor(List compFreteValor) {
        this.compFreteValor = compFreteValor;
    }

    public Short getRespeitarValoresCompFrete() {
        return respeitarValoresCompFrete;
    }

    public void setRespeitarValoresCompFrete(Short respeitarValoresCompFrete) {
        this.respeitarValoresCompFrete = respeitarValoresCompFrete;
    }

    public Short getRespeitarPlacaVeiculoPlanilha() {
        return respeitarPlacaVeiculoPlanilha;
    }

    public void setRespeitarPlacaVeiculoPlanilha(Short respeitarPlacaVeiculoPlanilha) {
        this.respeitarPlacaVeiculoPlanilha = respeitarPlacaVeiculoPlanilha;
    }
    private Short respeitarPlacaVeiculoPlanilha;

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }
    /**
     * No constructor default, so placa is null until setPlaca is called, while its flag
     * respeitarPlacaVeiculoPlanilha starts at NAO.
     */
    private String placa;

    public Short getRespeitarValorPreRpsPlanilha() {
        return respeitarValorPreRpsPlanilha;
    }

    public void setRespeitarValorPreRpsPlanilha(Short respeitarValorPreRpsPlanilha) {
        this.respeitarValorPreRpsPlanilha = respeitarValorPreRpsPlanilha;
    }

    public Double getValorPreRps() {
        return valorPreRps;
    }

    public void setValorPreRps(Double valorPreRps) {
        this.valorPreRps = valorPreRps;
    }
    private Short respeitarEnviarCteStratumPlanilha;
    private Short enviarCteStratum;
    private Short respeitarValorPreRpsPlanilha;
    /**
     * Starts at 0.0 in the constructor. Because it is boxed, setValorPreRps can still make it
     * null.
     */
    private Double valorPreRps;

    public Short getRespeitarEnviarCteStratumPlanilha() {
        return respeitarEnviarCteStratumPlanilha;
    }

    public void setRespeitarEnviarCteStratumPlanilha(Short respeitarEnviarCteStratumPlanilha) {
        this.respeitarEnviarCteStratumPlanilha = respeitarEnviarCteStratumPlanilha;
    }

    @Transient
    public String getNotasGeradas() {
        return notasGeradas;
    }

    public void setNotasGeradas(String notasGeradas) {
        this.notasGeradas = notasGeradas;
    }
    /**
     * No default, so getNotasGeradas returns null until setNotasGeradas is called.
     */
    private String notasGeradas;

    public Short getEnviarCteStratum() {
        return enviarCteStratum;
    }

    public void setEnviarCteStratum(Short enviarCteStratum) {
        this.enviarCteStratum = enviarCteStratum;
    }

    public Short getRespeitarTipoCtePlanilha() {
        return respeitarTipoCtePlanilha;
    }

    public void setRespeitarTipoCtePlanilha(Short respeitarTipoCtePlanilha) {
        this.respeitarTipoCtePlanilha = respeitarTipoCtePlanilha;
    }
    private Short respeitarTipoCtePlanilha;
    private Short tipoCte;

    public Short getTipoCte() {
        return tipoCte;
    }

    public void setTipoCte(Short tipoCte) {
        this.tipoCte = tipoCte;
    }

    public Short getRespeitarSeriePlanilha() {
        return respeitarSeriePlanilha;
    }

    public void setRespeitarSeriePlanilha(Short respeitarSeriePlanilha) {
        this.respeitarSeriePlanilha = respeitarSeriePlanilha;
    }
    private Short respeitarSeriePlanilha;
    private String serie;

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public Short getRespeitarNumeroPlanilha() {
        return respeitarNumeroPlanilha;
    }

    public void setRespeitarNumeroPlanilha(Short respeitarNumeroPlanilha) {
        this.respeitarNumeroPlanilha = respeitarNumeroPlanilha;
    }
    private Short respeitarNumeroPlanilha;
    /**
     * Starts at 0L in the constructor, as do tipoOperacaoFrete, categoriaPessoa and
     * formaPagamentoCte.
     */
    private Long numero;

    public Long getNumero() {
        return numero;
    }

    public void setNumero(Long numero) {
        this.numero = numero;
    }

    public Short getRespeitarTipoOperacaoFrete() {
        return respeitarTipoOperacaoFrete;
    }

    public void setRespeitarTipoOperacaoFrete(Short respeitarTipoOperacaoFrete) {
        this.respeitarTipoOperacaoFrete = respeitarTipoOperacaoFrete;
    }
    private Short respeitarTipoOperacaoFrete;
    private Long tipoOperacaoFrete;

    public Long getTipoOperacaoFrete() {
        return tipoOperacaoFrete;
    }

    public void setTipoOperacaoFrete(Long tipoOperacaoFrete) {
        this.tipoOperacaoFrete = tipoOperacaoFrete;
    }

    public Short getRespeitarCategoriaPessoa() {
        return respeitarCategoriaPessoa;
    }

    public void setRespeitarCategoriaPessoa(Short respeitarCategoriaPessoa) {
        this.respeitarCategoriaPessoa = respeitarCategoriaPessoa;
    }
    private Short respeitarCategoriaPessoa;
    private Long categoriaPessoa;

    public Long getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(Long categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    public Short getRespeitarFormaPagamentoCte() {
        return respeitarFormaPagamentoCte;
    }

    public void setRespeitarFormaPagamentoCte(Short respeitarFormaPagamentoCte) {
        this.respeitarFormaPagamentoCte = respeitarFormaPagamentoCte;
    }
    private Short respeitarFormaPagamentoCte;
    private Long formaPagamentoCte;

    public Long getFormaPagamentoCte() {
        return formaPagamentoCte;
    }

    public void setFormaPagamentoCte(Long formaPagamentoCte) {
        this.formaPagamentoCte = formaPagamentoCte;
    }

    public Short getRespeitarEmissaoCtePreRps() {
        return respeitarEmissaoCtePreRps;
    }

    public void setRespeitarEmissaoCtePreRps(Short respeitarEmissaoCtePreRps) {
        this.respeitarEmissaoCtePreRps = respeitarEmissaoCtePreRps;
    }
    private Short respeitarEmissaoCtePreRps;
    private Short emissaoCtePreRps;

    public Short getEmissaoCtePreRps() {
        return emissaoCtePreRps;
    }

    public void setEmissaoCtePreRps(Short emissaoCtePreRps) {
        this.emissaoCtePreRps = emissaoCtePreRps;
    }
}
