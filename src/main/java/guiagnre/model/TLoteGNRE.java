/*
 * JAXB binding of a GNRE batch: the root TLote_GNRE holds one guias element, which in turn holds a
 * repeated TDadosGNRE element for each guide. A caller fills a guide through its C-prefixed
 * setters, adds it to the list that getTDadosGNRE returns, and sets the Guias on the batch before
 * marshalling. Fields are bound directly, and amounts, dates and references are plain strings, so
 * any formatting is up to the caller. Nested types are anonymous, so they appear only inside their
 * parent elements.
 */
package guiagnre.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "TLote_GNRE")
@XmlType(name = "tLoteGNRE")
public class TLoteGNRE {

    /**
     * If this is left null, the batch is marshalled without a guias element.
     */
    @XmlElement(name = "guias")
    protected TLoteGNRE.Guias guias;

    public void setGuias(TLoteGNRE.Guias value) {
        this.guias = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Guias {

        /**
         * Each list entry is written as its own TDadosGNRE element in list order, and an empty
         * list writes none.
         */
        @XmlElement(name = "TDadosGNRE")
        protected List<TLoteGNRE.Guias.TDadosGNRE> tDadosGNRE;

        /**
         * Creates the list on first use and returns that same live list, so callers add guides
         * through it, since there is no setter.
         */
        public List<TLoteGNRE.Guias.TDadosGNRE> getTDadosGNRE() {
            if (tDadosGNRE == null) {
                tDadosGNRE = new ArrayList<TLoteGNRE.Guias.TDadosGNRE>();
            }
            return this.tDadosGNRE;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class TDadosGNRE {

            @XmlElement(name = "C01UfFavorecida")
            protected TUf c01UfFavorecida;

            @XmlElement(name = "C02Receita")
            protected String c02Receita;

            /**
             * Holds the emitter's identification, written as a nested element that contains CNPJ
             * or CPF.
             */
            @XmlElement(name = "C03IdContribuinteEmitente")
            protected TLoteGNRE.Guias.TDadosGNRE.C03IdContribuinteEmitente c03IdContribuinteEmitente;

            @XmlElement(name = "C04DocOrigem")
            protected String c04DocOrigem;

            /**
             * Holds the reference period as a nested element made of year, month, instalment and
             * period parts.
             */
            @XmlElement(name = "C05Referencia")
            protected TLoteGNRE.Guias.TDadosGNRE.C05Referencia c05Referencia;

            /**
             * Amounts are held as strings, so the text that is set is written unchanged, with no
             * decimal check or rounding here.
             */
            @XmlElement(name = "C06ValorPrincipal")
            protected String c06ValorPrincipal;

            @XmlElement(name = "C10ValorTotal")
            protected String c10ValorTotal;

            /**
             * The due date is free text, and no date format is enforced by this class.
             */
            @XmlElement(name = "C14DataVencimento")
            protected String c14DataVencimento;

            @XmlElement(name = "C15Convenio")
            protected String c15Convenio;

            @XmlElement(name = "C25DetalhamentoReceita")
            protected String c25DetalhamentoReceita;

            @XmlElement(name = "C26Produto")
            protected String c26Produto;

            public void setC01UfFavorecida(TUf value) {
                this.c01UfFavorecida = value;
            }

            public void setC02Receita(String value) {
                this.c02Receita = value;
            }

            public void setC03IdContribuinteEmitente(TLoteGNRE.Guias.TDadosGNRE.C03IdContribuinteEmitente value) {
                this.c03IdContribuinteEmitente = value;
            }

            public void setC04DocOrigem(String value) {
                this.c04DocOrigem = value;
            }

            public void setC05Referencia(TLoteGNRE.Guias.TDadosGNRE.C05Referencia value) {
                this.c05Referencia = value;
            }

            public void setC06ValorPrincipal(String value) {
                this.c06ValorPrincipal = value;
            }

            public void setC10ValorTotal(String value) {
                this.c10ValorTotal = value;
            }

            public void setC14DataVencimento(String value) {
                this.c14DataVencimento = value;
            }

            public void setC15Convenio(String value) {
                this.c15Convenio = value;
            }

            public void setC25DetalhamentoReceita(String value) {
                this.c25DetalhamentoReceita = value;
            }

            public void setC26Produto(String value) {
                this.c26Produto = value;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class C03IdContribuinteEmitente {

                /**
                 * CNPJ and CPF are separate optional elements; a null one is left out, and nothing
                 * here requires exactly one of them.
                 */
                @XmlElement(name = "CNPJ")
                protected String cnpj;

                @XmlElement(name = "CPF")
                protected String cpf;

                public void setCNPJ(String value) {
                    this.cnpj = value;
                }

                public void setCPF(String value) {
                    this.cpf = value;
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class C05Referencia {

                /**
                 * Each reference part is a string, and a null part is left out of the output, so a
                 * caller can set only the year and month.
                 */
                @XmlElement(name = "ano")
                protected String ano;

                @XmlElement(name = "mes")
                protected String mes;

                @XmlElement(name = "parcela")
                protected String parcela;

                @XmlElement(name = "periodo")
                protected String periodo;

                public void setAno(String value) {
                    this.ano = value;
                }

                public void setMes(String value) {
                    this.mes = value;
                }

                public void setParcela(String value) {
                    this.parcela = value;
                }

                public void setPeriodo(String value) {
                    this.periodo = value;
                }
            }
        }
    }
}
