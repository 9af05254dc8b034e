/*
 * Maps the retConsCad XML response for JAXB unmarshalling: the root holds infCons with a status
 * and a list of infCad records, each with an optional ender address. Field access lets the binder
 * fill the annotated fields directly, while the classes expose only getters. Most values stay as
 * text, but the three dates are XMLGregorianCalendar and both UF elements bind to TUf.
 */
package nfe.versao400.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "retConsCad")
@XmlType(name = "tRetConsCad")
public class TRetConsCad {

    /**
     * Null if the response has no infCons element, so getInfCons must be checked before reading
     * the status or the records.
     */
    @XmlElement(name = "infCons")
    protected TRetConsCad.InfCons infCons;

    public TRetConsCad.InfCons getInfCons() {
        return infCons;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class InfCons {

        /**
         * The status code is kept as text, so it is compared as a string, not as a number.
         */
        @XmlElement(name = "cStat")
        protected String cStat;

        @XmlElement(name = "infCad")
        protected List<TRetConsCad.InfCons.InfCad> infCad;

        public String getCStat() {
            return cStat;
        }

        /**
         * Creates and stores an empty list on the first call when the field is null, so it never
         * returns null; items added to the returned list stay in this object because the field
         * itself is returned.
         */
        public List<TRetConsCad.InfCons.InfCad> getInfCad() {
            if (infCad == null) {
                infCad = new ArrayList<>();
            }
            return infCad;
        }

        /**
         * One infCad element of the response; the list holds one per element in document order,
         * and an empty list means none were present.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class InfCad {

            @XmlElement(name = "CNAE")
            protected String cnae;

            /**
             * CNPJ and CPF are separate nullable fields, each filled only when its element
             * appears.
             */
            @XmlElement(name = "CNPJ")
            protected String cnpj;

            @XmlElement(name = "CPF")
            protected String cpf;

            @XmlElement(name = "cSit")
            protected String cSit;

            /**
             * These three date fields are XMLGregorianCalendar rather than String, so unlike the
             * text fields they are converted by the binder, and callers get calendar fields
             * instead of raw text.
             */
            @XmlElement(name = "dBaixa")
            protected XMLGregorianCalendar dBaixa;

            @XmlElement(name = "dIniAtiv")
            protected XMLGregorianCalendar dIniAtiv;

            @XmlElement(name = "dUltSit")
            protected XMLGregorianCalendar dUltSit;

            /**
             * Null when the record has no ender element.
             */
            @XmlElement(name = "ender")
            protected TRetConsCad.InfCons.InfCad.Ender ender;

            @XmlElement(name = "IE")
            protected String ie;

            @XmlElement(name = "IEAtual")
            protected String ieAtual;

            @XmlElement(name = "IEUnica")
            protected String ieUnica;

            @XmlElement(name = "indCredCTe")
            protected String indCredCTe;

            @XmlElement(name = "indCredNFe")
            protected String indCredNFe;

            /**
             * Bound to the TUf type rather than to String, as is uf in Ender.
             */
            @XmlElement(name = "UF")
            protected TUf uf;

            @XmlElement(name = "xFant")
            protected String xFant;

            @XmlElement(name = "xNome")
            protected String xNome;

            @XmlElement(name = "xRegApur")
            protected String xRegApur;

            public String getCNAE() {
                return cnae;
            }

            public String getCNPJ() {
                return cnpj;
            }

            public String getCPF() {
                return cpf;
            }

            public String getCSit() {
                return cSit;
            }

            public XMLGregorianCalendar getDBaixa() {
                return dBaixa;
            }

            public XMLGregorianCalendar getDIniAtiv() {
                return dIniAtiv;
            }

            public XMLGregorianCalendar getDUltSit() {
                return dUltSit;
            }

            public TRetConsCad.InfCons.InfCad.Ender getEnder() {
                return ender;
            }

            public String getIE() {
                return ie;
            }

            public String getIEAtual() {
                return ieAtual;
            }

            public String getIEUnica() {
                return ieUnica;
            }

            public String getIndCredCTe() {
                return indCredCTe;
            }

            public String getIndCredNFe() {
                return indCredNFe;
            }

            public TUf getUF() {
                return uf;
            }

            public String getXFant() {
                return xFant;
            }

            public String getXNome() {
                return xNome;
            }

            public String getXRegApur() {
                return xRegApur;
            }

            /**
             * Address of a single infCad record; unlike the NF-e addresses it also maps xCpl, xMun
             * and UF, but it has no fone.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Ender {

                @XmlElement(name = "CEP")
                protected String cep;

                @XmlElement(name = "cMun")
                protected String cMun;

                @XmlElement(name = "nro")
                protected String nro;

                @XmlElement(name = "UF")
                protected TUf uf;

                @XmlElement(name = "xBairro")
                protected String xBairro;

                @XmlElement(name = "xCpl")
                protected String xCpl;

                @XmlElement(name = "xLgr")
                protected String xLgr;

                @XmlElement(name = "xMun")
                protected String xMun;

                public String getCEP() {
                    return cep;
                }

                public String getCMun() {
                    return cMun;
                }

                public String getNro() {
                    return nro;
                }

                public TUf getUF() {
                    return uf;
                }

                public String getXBairro() {
                    return xBairro;
                }

                public String getXCpl() {
                    return xCpl;
                }

                public String getXLgr() {
                    return xLgr;
                }

                public String getXMun() {
                    return xMun;
                }
            }
        }
    }
}
