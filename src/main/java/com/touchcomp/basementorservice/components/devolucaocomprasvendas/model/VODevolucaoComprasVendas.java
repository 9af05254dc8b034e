/*
 * Carries one return of purchases or sales through its steps as a plain data holder. It holds the
 * Params object fixed at construction, a list of source documents that starts empty, and an Out
 * object created with the instance. No method here computes anything: every getter returns the
 * stored reference and every setter stores what it gets without checks. The order of calls and the
 * consistency of values therefore rest with the callers that fill and read it. Params and Out are
 * static nested classes and can be built on their own.
 */
package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model;

import com.touchcomp.basementor.model.vo.ClassificacaoVendas;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumento;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A return of purchases or sales being made: the choices the user made (params), the source
 * documents whose items go back, and what the return produced (out: notes, settlements, title).
 */
public class VODevolucaoComprasVendas {

    /**
     * Final and set only by the constructor, so the reference cannot be swapped. The Params object
     * it points to stays mutable through its setters, and a null passed in is kept as null.
     */
    private final Params params;
    /**
     * Created with the instance and never replaced, since no setter exists for it. Results are
     * written through getOut() and its setters, and every caller sees the same Out object.
     */
    private final Out out = new Out();
    /**
     * Starts empty and is handed out live by getNotasOrigem(), so documents are added to it
     * directly. It holds the raw VODocumento type, so the source type of each entry is not checked
     * here and may differ between entries.
     */
    private final List<VODocumento> notasOrigem = new ArrayList<>();

    /**
     * Takes the Params object as given, without copying or checking it. Out and the document list
     * get their own fresh objects.
     */
    public VODevolucaoComprasVendas(Params params) {
        this.params = params;
    }

    /**
     * Returns the same object given to the constructor, so a setter called on it is seen by
     * everyone holding this return.
     */
    public Params getParams() {
        return params;
    }

    public Out getOut() {
        return out;
    }

    /**
     * Returns the internal list itself, not a copy, so adding or removing through it changes this
     * return's source documents.
     */
    public List<VODocumento> getNotasOrigem() {
        return notasOrigem;
    }

    /** The user's choices for the return. */
    public static class Params {

        /**
         * The Short codes and flags below are boxed and start null. Comparing one with a
         * primitive, as in getTipoDevolucao() == 1, unboxes it and throws NullPointerException
         * while the field is unset. Such reads need a null check or an equals comparison.
         */
        private Short tipoDevolucao;
        private Short tipoNota;
        private Short tipoBaixaDevolucao;
        private Short devolucaoTroca;
        private Short gerarCupomDesconto;
        private Short gerarLancamentoEstornoComissao;
        /**
         * Null until set. It is stored apart from gerarLancamentoEstornoComissao, and nothing here
         * ties the date to that flag.
         */
        private Date dataLancamentoEstornoComissao;
        private Short gerarTituloBaixaDevolucao;
        private Short informarPlanosConta;
        private Short naoGerarLancAdicional;
        private Short calcularSTDespAcessorias;
        private Short respeitarAliquotaIcmsDevolucao;
        private Short respeitarAliquotaIpiDevolucao;
        private Short respeitarAliquotaPisCofinsDevolucao;
        private Short respeitarPlanoContaClienteFornecedor;
        /**
         * planoConta, planoContaCredito and planoContaDebito are stored independently. Nothing
         * here keeps one in step with the others or with informarPlanosConta.
         */
        private PlanoConta planoConta;
        private PlanoConta planoContaCredito;
        private PlanoConta planoContaDebito;
        private ClassificacaoVendas classificacaoVendas;
        /**
         * Kept as free text with no length or format check on set, so any string, including an
         * empty string or null, is stored as given.
         */
        private String chaveNFe;
        private NaturezaOperacao naturezaOperacao;
        /**
         * A client unit and a supplier unit can both be set at once, since this class does not
         * require only one of them to be filled.
         */
        private UnidadeFatCliente unidadeFatCliente;
        private UnidadeFatFornecedor unidadeFatFornecedor;

        public Short getTipoDevolucao() {
            return tipoDevolucao;
        }

        public void setTipoDevolucao(Short tipoDevolucao) {
            this.tipoDevolucao = tipoDevolucao;
        }

        public Short getTipoNota() {
            return tipoNota;
        }

        public void setTipoNota(Short tipoNota) {
            this.tipoNota = tipoNota;
        }

        public Short getTipoBaixaDevolucao() {
            return tipoBaixaDevolucao;
        }

        public void setTipoBaixaDevolucao(Short tipoBaixaDevolucao) {
            this.tipoBaixaDevolucao = tipoBaixaDevolucao;
        }

        public Short getDevolucaoTroca() {
            return devolucaoTroca;
        }

        public void setDevolucaoTroca(Short devolucaoTroca) {
            this.devolucaoTroca = devolucaoTroca;
        }

        public Short getGerarCupomDesconto() {
            return gerarCupomDesconto;
        }

        public void setGerarCupomDesconto(Short gerarCupomDesconto) {
            this.gerarCupomDesconto = gerarCupomDesconto;
        }

        public Short getGerarLancamentoEstornoComissao() {
            return gerarLancamentoEstornoComissao;
        }

        public void setGerarLancamentoEstornoComissao(Short gerarLancamentoEstornoComissao) {
            this.gerarLancamentoEstornoComissao = gerarLancamentoEstornoComissao;
        }

        public Date getDataLancamentoEstornoComissao() {
            return dataLancamentoEstornoComissao;
        }

        public void setDataLancamentoEstornoComissao(Date dataLancamentoEstornoComissao) {
            this.dataLancamentoEstornoComissao = dataLancamentoEstornoComissao;
        }

        public Short getGerarTituloBaixaDevolucao() {
            return gerarTituloBaixaDevolucao;
        }

        public void setGerarTituloBaixaDevolucao(Short gerarTituloBaixaDevolucao) {
            this.gerarTituloBaixaDevolucao = gerarTituloBaixaDevolucao;
        }

        public Short getInformarPlanosConta() {
            return informarPlanosConta;
        }

        public void setInformarPlanosConta(Short informarPlanosConta) {
            this.informarPlanosConta = informarPlanosConta;
        }

        public Short getNaoGerarLancAdicional() {
            return naoGerarLancAdicional;
        }

        public void setNaoGerarLancAdicional(Short naoGerarLancAdicional) {
            this.naoGerarLancAdicional = naoGerarLancAdicional;
        }

        public Short getCalcularSTDespAcessorias() {
            return calcularSTDespAcessorias;
        }

        public void setCalcularSTDespAcessorias(Short calcularSTDespAcessorias) {
            this.calcularSTDespAcessorias = calcularSTDespAcessorias;
        }

        public Short getRespeitarAliquotaIcmsDevolucao() {
            return respeitarAliquotaIcmsDevolucao;
        }

        public void setRespeitarAliquotaIcmsDevolucao(Short respeitarAliquotaIcmsDevolucao) {
            this.respeitarAliquotaIcmsDevolucao = respeitarAliquotaIcmsDevolucao;
        }

        public Short getRespeitarAliquotaIpiDevolucao() {
            return respeitarAliquotaIpiDevolucao;
        }

        public void setRespeitarAliquotaIpiDevolucao(Short respeitarAliquotaIpiDevolucao) {
            this.respeitarAliquotaIpiDevolucao = respeitarAliquotaIpiDevolucao;
        }

        public Short getRespeitarAliquotaPisCofinsDevolucao() {
            return respeitarAliquotaPisCofinsDevolucao;
        }

        public void setRespeitarAliquotaPisCofinsDevolucao(Short respeitarAliquotaPisCofinsDevolucao) {
            this.respeitarAliquotaPisCofinsDevolucao = respeitarAliquotaPisCofinsDevolucao;
        }

        public Short getRespeitarPlanoContaClienteFornecedor() {
            return respeitarPlanoContaClienteFornecedor;
        }

        public void setRespeitarPlanoContaClienteFornecedor(Short respeitarPlanoContaClienteFornecedor) {
            this.respeitarPlanoContaClienteFornecedor = respeitarPlanoContaClienteFornecedor;
        }

        public PlanoConta getPlanoConta() {
            return planoConta;
        }

        public void setPlanoConta(PlanoConta planoConta) {
            this.planoConta = planoConta;
        }

        public PlanoConta getPlanoContaCredito() {
            return planoContaCredito;
        }

        public void setPlanoContaCredito(PlanoConta planoContaCredito) {
            this.planoContaCredito = planoContaCredito;
        }

        public PlanoConta getPlanoContaDebito() {
            return planoContaDebito;
        }

        public void setPlanoContaDebito(PlanoConta planoContaDebito) {
            this.planoContaDebito = planoContaDebito;
        }

        public ClassificacaoVendas getClassificacaoVendas() {
            return classificacaoVendas;
        }

        public void setClassificacaoVendas(ClassificacaoVendas classificacaoVendas) {
            this.classificacaoVendas = classificacaoVendas;
        }

        public String getChaveNFe() {
            return chaveNFe;
        }

        public void setChaveNFe(String chaveNFe) {
            this.chaveNFe = chaveNFe;
        }

        public NaturezaOperacao getNaturezaOperacao() {
            return naturezaOperacao;
        }

        public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
            this.naturezaOperacao = naturezaOperacao;
        }

        public UnidadeFatCliente getUnidadeFatCliente() {
            return unidadeFatCliente;
        }

        public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
            this.unidadeFatCliente = unidadeFatCliente;
        }

        public UnidadeFatFornecedor getUnidadeFatFornecedor() {
            return unidadeFatFornecedor;
        }

        public void setUnidadeFatFornecedor(UnidadeFatFornecedor unidadeFatFornecedor) {
            this.unidadeFatFornecedor = unidadeFatFornecedor;
        }
    }

    /** What the return produced. */
    public static class Out {

        /**
         * Like every field of Out, this starts null and stays null until a caller stores a value
         * through its setter.
         */
        private Empresa empresa;
        /**
         * The own note and the third-party note have separate fields. Either one stays null unless
         * a caller sets it, so readers must check both.
         */
        private NotaFiscalPropria notaPropriaGerada;
        private NotaFiscalTerceiros notaTerceirosGerada;
        /**
         * The two settlement groups are separate references, one for the credit side. Setting one
         * leaves the other unchanged.
         */
        private GrupoDeBaixa grupoDeBaixa;
        private GrupoDeBaixa grupoDeBaixaCredito;
        /**
         * Out has its own planoConta, apart from Params.planoConta. Nothing here copies one into
         * the other, so each must be read from the object that was filled.
         */
        private PlanoConta planoConta;
        private PlanoConta planoContaAntecipacao;
        /**
         * The title and its due date are separate fields, so setting the title neither sets nor
         * checks the date.
         */
        private Titulo tituloDevolver;
        private Date dataVencimentoTituloDevolver;
        /**
         * The four amounts are boxed Doubles that start null. Summing or comparing them unboxes
         * them, which throws NullPointerException on an unset field. For example, with
         * valorCredito set to 50.0 and valorDevolver unset, valorCredito + valorDevolver fails, so
         * readers must check for null first.
         */
        private Double valorBaixaDevolucao;
        private Double valorCredito;
        private Double valorDevolver;
        /**
         * Stored as given. Nothing here recomputes it from the other amounts, so it agrees with
         * them only if the caller keeps it so.
         */
        private Double valorTotalDevolucoes;

        public Empresa getEmpresa() {
            return empresa;
        }

        public void setEmpresa(Empresa empresa) {
            this.empresa = empresa;
        }

        public NotaFiscalPropria getNotaPropriaGerada() {
            return notaPropriaGerada;
        }

        public void setNotaPropriaGerada(NotaFiscalPropria notaPropriaGerada) {
            this.notaPropriaGerada = notaPropriaGerada;
        }

        public NotaFiscalTerceiros getNotaTerceirosGerada() {
            return notaTerceirosGerada;
        }

        public void setNotaTerceirosGerada(NotaFiscalTerceiros notaTerceirosGerada) {
            this.notaTerceirosGerada = notaTerceirosGerada;
        }

        public GrupoDeBaixa getGrupoDeBaixa() {
            return grupoDeBaixa;
        }

        public void setGrupoDeBaixa(GrupoDeBaixa grupoDeBaixa) {
            this.grupoDeBaixa = grupoDeBaixa;
        }

        public GrupoDeBaixa getGrupoDeBaixaCredito() {
            return grupoDeBaixaCredito;
        }

        public void setGrupoDeBaixaCredito(GrupoDeBaixa grupoDeBaixaCredito) {
            this.grupoDeBaixaCredito = grupoDeBaixaCredito;
        }

        public PlanoConta getPlanoConta() {
            return planoConta;
        }

        public void setPlanoConta(PlanoConta planoConta) {
            this.planoConta = planoConta;
        }

        public PlanoConta getPlanoContaAntecipacao() {
            return planoContaAntecipacao;
        }

        public void setPlanoContaAntecipacao(PlanoConta planoContaAntecipacao) {
            this.planoContaAntecipacao = planoContaAntecipacao;
        }

        /**
         * Returns the title stored last by setTituloDevolver, or null when none was stored.
         */
        public Titulo getTituloDevolver() {
            return tituloDevolver;
        }

        public void setTituloDevolver(Titulo tituloDevolver) {
            this.tituloDevolver = tituloDevolver;
        }

        public Date getDataVencimentoTituloDevolver() {
            return dataVencimentoTituloDevolver;
        }

        public void setDataVencimentoTituloDevolver(Date dataVencimentoTituloDevolver) {
            this.dataVencimentoTituloDevolver = dataVencimentoTituloDevolver;
        }

        public Double getValorBaixaDevolucao() {
            return valorBaixaDevolucao;
        }

        public void setValorBaixaDevolucao(Double valorBaixaDevolucao) {
            this.valorBaixaDevolucao = valorBaixaDevolucao;
        }

        public Double getValorCredito() {
            return valorCredito;
        }

        public void setValorCredito(Double valorCredito) {
            this.valorCredito = valorCredito;
        }

        public Double getValorDevolver() {
            return valorDevolver;
        }

        public void setValorDevolver(Double valorDevolver) {
            this.valorDevolver = valorDevolver;
        }

        public Double getValorTotalDevolucoes() {
            return valorTotalDevolucoes;
        }

        public void setValorTotalDevolucoes(Double valorTotalDevolucoes) {
            this.valorTotalDevolucoes = valorTotalDevolucoes;
        }
    }
}
