/*
 * Maps a subset of the NF-e XML tree for JAXB unmarshalling: the NFe root holds infNFe, which
 * holds the emit, dest, entrega, det, ide, total and transp groups, each a nested class. With
 * field access the binder fills the annotated fields directly, and the classes expose only
 * getters, so values arrive from parsing rather than from setters. Every leaf value is a String
 * kept exactly as written in the XML, so numbers and dates must be parsed by the caller. Elements
 * with no matching field are not kept.
 */
package nfe.versao400.model;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "NFe")
@XmlType(name = "tNFe")
public class TNFe {

    /**
     * Null when the parsed document has no infNFe element; every getter chain below starts here,
     * so each level needs a null check before descending.
     */
    @XmlElement(name = "infNFe")
    protected TNFe.InfNFe infNFe;

    public TNFe.InfNFe getInfNFe() {
        return infNFe;
    }

    /**
     * An empty type name makes this an anonymous type local to the infNFe element, the same
     * pattern every nested class here uses.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class InfNFe {

        /**
         * Holds one entry per det element in document order; getDet returns the field itself and,
         * unlike TRetConsCad.InfCons.getInfCad, does not replace null with an empty list.
         */
        @XmlElement(name = "det")
        protected List<TNFe.InfNFe.Det> det;

        /**
         * Bound to the Id attribute of infNFe, not to a child element, so it is read from the
         * opening tag.
         */
        @XmlAttribute(name = "Id")
        protected String id;

        @XmlElement(name = "ide")
        protected TNFe.InfNFe.Ide ide;

        @XmlElement(name = "total")
        protected TNFe.InfNFe.Total total;

        @XmlElement(name = "dest")
        protected TNFe.InfNFe.Dest dest;

        @XmlElement(name = "emit")
        protected TNFe.InfNFe.Emit emit;

        @XmlElement(name = "entrega")
        protected TNFe.InfNFe.Entrega entrega;

        @XmlElement(name = "transp")
        protected TNFe.InfNFe.Transp transp;

        public List<TNFe.InfNFe.Det> getDet() {
            return det;
        }

        public String getId() {
            return id;
        }

        public TNFe.InfNFe.Ide getIde() {
            return ide;
        }

        public TNFe.InfNFe.Total getTotal() {
            return total;
        }

        public TNFe.InfNFe.Dest getDest() {
            return dest;
        }

        public TNFe.InfNFe.Emit getEmit() {
            return emit;
        }

        public TNFe.InfNFe.Entrega getEntrega() {
            return entrega;
        }

        public TNFe.InfNFe.Transp getTransp() {
            return transp;
        }

        /**
         * Bound to the dest element; it has the same fields as Emit but is a separate class, so a
         * change to one does not reach the other.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Dest {

            /**
             * Field names are lowercase while getters use the element spelling, for example
             * getCNPJ; binding goes by the annotation, not by either name.
             */
            @XmlElement(name = "CNPJ")
            protected String cnpj;

            @XmlElement(name = "enderDest")
            protected TNFe.InfNFe.Dest.EnderDest enderDest;

            @XmlElement(name = "IE")
            protected String ie;

            @XmlElement(name = "xNome")
            protected String xNome;

            public String getCNPJ() {
                return cnpj;
            }

            public TNFe.InfNFe.Dest.EnderDest getEnderDest() {
                return enderDest;
            }

            public String getIE() {
                return ie;
            }

            public String getXNome() {
                return xNome;
            }

            /**
             * Address of the dest element; cMun and CEP stay as text, so any leading zeros in them
             * survive.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class EnderDest {

                @XmlElement(name = "CEP")
                protected String cep;

                @XmlElement(name = "cMun")
                protected String cMun;

                @XmlElement(name = "fone")
                protected String fone;

                @XmlElement(name = "nro")
                protected String nro;

                @XmlElement(name = "xBairro")
                protected String xBairro;

                @XmlElement(name = "xLgr")
                protected String xLgr;

                public String getCEP() {
                    return cep;
                }

                public String getCMun() {
                    return cMun;
                }

                public String getFone() {
                    return fone;
                }

                public String getNro() {
                    return nro;
                }

                public String getXBairro() {
                    return xBairro;
                }

                public String getXLgr() {
                    return xLgr;
                }
            }
        }

        /**
         * One det element; only its prod child is mapped, so any other content of the item is not
         * kept.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Det {

            @XmlElement(name = "prod")
            protected TNFe.InfNFe.Det.Prod prod;

            public TNFe.InfNFe.Det.Prod getProd() {
                return prod;
            }

            /**
             * Item product data; qCom and vProd are decimal text, for instance a vProd of "150.00"
             * comes back as that exact string and must be converted before arithmetic.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Prod {

                @XmlElement(name = "cProd")
                protected String cProd;

                @XmlElement(name = "qCom")
                protected String qCom;

                @XmlElement(name = "uCom")
                protected String uCom;

                @XmlElement(name = "vProd")
                protected String vProd;

                @XmlElement(name = "xProd")
                protected String xProd;

                public String getCProd() {
                    return cProd;
                }

                public String getQCom() {
                    return qCom;
                }

                public String getUCom() {
                    return uCom;
                }

                public String getVProd() {
                    return vProd;
                }

                public String getXProd() {
                    return xProd;
                }
            }
        }

        /**
         * Bound to the emit element, whose address lives in the nested EnderEmit rather than in
         * Dest.EnderDest.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Emit {

            @XmlElement(name = "enderEmit")
            protected TNFe.InfNFe.Emit.EnderEmit enderEmit;

            @XmlElement(name = "IE")
            protected String ie;

            @XmlElement(name = "xNome")
            protected String xNome;

            @XmlElement(name = "CNPJ")
            protected String cnpj;

            public TNFe.InfNFe.Emit.EnderEmit getEnderEmit() {
                return enderEmit;
            }

            public String getIE() {
                return ie;
            }

            public String getXNome() {
                return xNome;
            }

            public String getCNPJ() {
                return cnpj;
            }

            /**
             * Has the same six fields as Dest.EnderDest; code that reads both addresses needs one
             * path for each type.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class EnderEmit {

                @XmlElement(name = "CEP")
                protected String cep;

                @XmlElement(name = "cMun")
                protected String cMun;

                @XmlElement(name = "fone")
                protected String fone;

                @XmlElement(name = "nro")
                protected String nro;

                @XmlElement(name = "xBairro")
                protected String xBairro;

                @XmlElement(name = "xLgr")
                protected String xLgr;

                public String getCEP() {
                    return cep;
                }

                public String getCMun() {
                    return cMun;
                }

                public String getFone() {
                    return fone;
                }

                public String getNro() {
                    return nro;
                }

                public String getXBairro() {
                    return xBairro;
                }

                public String getXLgr() {
                    return xLgr;
                }
            }
        }

        /**
         * Maps only the cMun of the entrega element, so this group yields just that one value.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Entrega {

            @XmlElement(name = "cMun")
            protected String cMun;

            public String getCMun() {
                return cMun;
            }
        }

        /**
         * dhEmi is the raw date-time text of the element, not a parsed date, so its offset and
         * format are left for the caller to handle.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Ide {

            @XmlElement(name = "dhEmi")
            protected String dhEmi;

            @XmlElement(name = "nNF")
            protected String nnf;

            @XmlElement(name = "serie")
            protected String serie;

            public String getDhEmi() {
                return dhEmi;
            }

            public String getNNF() {
                return nnf;
            }

            public String getSerie() {
                return serie;
            }
        }

        /**
         * The note value sits two levels down, reached as getTotal().getICMSTot().getVNF(), and
         * each step is null if its element is absent.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Total {

            @XmlElement(name = "ICMSTot")
            protected TNFe.InfNFe.Total.ICMSTot icmsTot;

            public TNFe.InfNFe.Total.ICMSTot getICMSTot() {
                return icmsTot;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class ICMSTot {

                @XmlElement(name = "vNF")
                protected String vnf;

                public String getVNF() {
                    return vnf;
                }
            }
        }

        /**
         * Only the veicTransp plate is mapped; the chain getTransp().getVeicTransp().getPlaca() is
         * null at whichever level is missing from the XML.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Transp {

            @XmlElement(name = "veicTransp")
            protected TNFe.InfNFe.Transp.VeicTransp veicTransp;

            public TNFe.InfNFe.Transp.VeicTransp getVeicTransp() {
                return veicTransp;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class VeicTransp {

                @XmlElement(name = "placa")
                protected String placa;

                public String getPlaca() {
                    return placa;
                }
            }
        }
    }
}
