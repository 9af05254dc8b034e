/*
 * JAXB model of a CTe document, read through its infCte element: the parties emit, rem, exped,
 * receb and dest, plus ide, vPrest, imp, compl, infCTeNorm and infCteComp. Every class uses field
 * access with explicit element names, so XML names such as CNPJ or vTPrest stay fixed whatever the
 * Java fields are called. All values are strings exactly as written in the XML, and no amount,
 * date or code is parsed. Repeating elements become lists that are created on the first get. Every
 * other absent element leaves its field null.
 */
package cteapplication2.versao300.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * As a root element, CTe can be unmarshalled on its own, and CteProc reuses this same type for its
 * CTe child.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CTe")
@XmlType(name = "tCTe")
public class TCTe {

    /**
     * This is null when the XML has no infCte element. Every other getter in this model sits below
     * this one, so it is the first null check a caller needs.
     */
    @XmlElement(name = "infCte")
    protected TCTe.InfCte infCte;

    public TCTe.InfCte getInfCte() {
        return infCte;
    }

    /**
     * An anonymous type (empty XmlType name): it exists only as the content of infCte and cannot
     * be referenced as a named schema type. The same holds for every nested class below.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class InfCte {

        /**
         * Each party child (dest, emit, exped, receb, rem) has its own class with its own address
         * type, even where the fields coincide. A change to one address layout must therefore be
         * repeated in the others.
         */
        @XmlElement(name = "dest")
        protected TCTe.InfCte.Dest dest;

        @XmlElement(name = "emit")
        protected TCTe.InfCte.Emit emit;

        @XmlElement(name = "exped")
        protected TCTe.InfCte.Exped exped;

        /**
         * infCTeNorm and infCteComp are independent fields. Nothing here stops both from being set
         * or both from being null, so callers test each one.
         */
        @XmlElement(name = "infCTeNorm")
        protected TCTe.InfCte.InfCTeNorm infCTeNorm;

        @XmlElement(name = "receb")
        protected TCTe.InfCte.Receb receb;

        @XmlElement(name = "rem")
        protected TCTe.InfCte.Rem rem;

        @XmlElement(name = "vPrest")
        protected TCTe.InfCte.VPrest vPrest;

        @XmlElement(name = "compl")
        protected TCTe.InfCte.Compl compl;

        /**
         * Bound to the Id attribute on the infCte tag rather than to a child element. It stays
         * null when the tag has no Id attribute.
         */
        @XmlAttribute(name = "Id")
        protected String id;

        @XmlElement(name = "ide")
        protected TCTe.InfCte.Ide ide;

        @XmlElement(name = "imp")
        protected TCTe.InfCte.Imp imp;

        @XmlElement(name = "infCteComp")
        protected TCTe.InfCte.InfCteComp infCteComp;

        /**
         * None of the InfCte getters creates a missing child, so each may return null. Reaching
         * the emit address from a TCTe, for example, takes three checks: infCte, emit and
         * enderEmit.
         */
        public TCTe.InfCte.Dest getDest() {
            return dest;
        }

        public TCTe.InfCte.Emit getEmit() {
            return emit;
        }

        public TCTe.InfCte.Exped getExped() {
            return exped;
        }

        public TCTe.InfCte.InfCTeNorm getInfCTeNorm() {
            return infCTeNorm;
        }

        public TCTe.InfCte.Receb getReceb() {
            return receb;
        }

        public TCTe.InfCte.Rem getRem() {
            return rem;
        }

        public TCTe.InfCte.VPrest getVPrest() {
            return vPrest;
        }

        public TCTe.InfCte.Compl getCompl() {
            return compl;
        }

        public String getId() {
            return id;
        }

        public TCTe.InfCte.Ide getIde() {
            return ide;
        }

        public TCTe.InfCte.Imp getImp() {
            return imp;
        }

        public TCTe.InfCte.InfCteComp getInfCteComp() {
            return infCteComp;
        }

        /**
         * Emit binds CNPJ, IE, xNome and an address, but it has no CPF field and no party-level
         * fone. This party's phone is read from EnderEmit instead.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Emit {

            @XmlElement(name = "CNPJ")
            protected String cnpj;

            /**
             * This is null when emit has no enderEmit child. Reading its CEP therefore needs a
             * null check on the address first, because single children are never created on
             * demand.
             */
            @XmlElement(name = "enderEmit")
            protected TCTe.InfCte.Emit.EnderEmit enderEmit;

            @XmlElement(name = "IE")
            protected String ie;

            @XmlElement(name = "xNome")
            protected String xNome;

            public String getCNPJ() {
                return cnpj;
            }

            public TCTe.InfCte.Emit.EnderEmit getEnderEmit() {
                return enderEmit;
            }

            public String getIE() {
                return ie;
            }

            public String getXNome() {
                return xNome;
            }

            /**
             * Unlike the address classes of the other parties, this one carries fone, so code that
             * reads phones across parties must reach into the address here.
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

                @XmlElement(name = "xCpl")
                protected String xCpl;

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

                public String getXCpl() {
                    return xCpl;
                }

                public String getXLgr() {
                    return xLgr;
                }
            }
        }

        /**
         * Groups docAnt, infCarga and infDoc, each a single optional child that is null when
         * absent.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class InfCTeNorm {

            @XmlElement(name = "docAnt")
            protected TCTe.InfCte.InfCTeNorm.DocAnt docAnt;

            @XmlElement(name = "infCarga")
            protected TCTe.InfCte.InfCTeNorm.InfCarga infCarga;

            @XmlElement(name = "infDoc")
            protected TCTe.InfCte.InfCTeNorm.InfDoc infDoc;

            public TCTe.InfCte.InfCTeNorm.DocAnt getDocAnt() {
                return docAnt;
            }

            public TCTe.InfCte.InfCTeNorm.InfCarga getInfCarga() {
                return infCarga;
            }

            public TCTe.InfCte.InfCTeNorm.InfDoc getInfDoc() {
                return infDoc;
            }

            /**
             * Three nested levels of lists: each emiDocAnt entry holds idDocAnt entries, and each
             * of those holds idDocAntEle entries with a chCTe. Collecting every chCTe means
             * iterating the three lists in turn, and an empty level simply yields an empty list.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class DocAnt {

                /**
                 * JAXB fills this list with one entry per emiDocAnt element. The field stays null
                 * until unmarshalling adds an entry or getEmiDocAnt creates it.
                 */
                @XmlElement(name = "emiDocAnt")
                protected List<TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt> emiDocAnt;

                /**
                 * Creates the list on first use, so callers never get null. The list returned is
                 * the field itself, so adding to it changes this object. With no emiDocAnt
                 * elements, the first call yields an empty list of size 0, and later calls return
                 * that same list.
                 */
                public List<TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt> getEmiDocAnt() {
                    if (emiDocAnt == null) {
                        emiDocAnt = new ArrayList<>();
                    }
                    return emiDocAnt;
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class EmiDocAnt {

                    /**
                     * Only the CNPJ of each emiDocAnt entry is bound; its other children have no
                     * field here.
                     */
                    @XmlElement(name = "CNPJ")
                    protected String cnpj;

                    /**
                     * Each emiDocAnt may repeat idDocAnt, which is why this is a list rather than
                     * a single field.
                     */
                    @XmlElement(name = "idDocAnt")
                    protected List<TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt> idDocAnt;

                    public String getCNPJ() {
                        return cnpj;
                    }

                    /**
                     * Follows the same create-on-first-get, live-list pattern as getEmiDocAnt.
                     */
                    public List<TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt> getIdDocAnt() {
                        if (idDocAnt == null) {
                            idDocAnt = new ArrayList<>();
                        }
                        return idDocAnt;
                    }

                    @XmlAccessorType(XmlAccessType.FIELD)
                    @XmlType(name = "")
                    public static class IdDocAnt {

                        @XmlElement(name = "idDocAntEle")
                        protected List<TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntEle> idDocAntEle;

                        /**
                         * Returns the live list. An idDocAnt with no idDocAntEle children gives an
                         * empty list rather than null.
                         */
                        public List<TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntEle> getIdDocAntEle() {
                            if (idDocAntEle == null) {
                                idDocAntEle = new ArrayList<>();
                            }
                            return idDocAntEle;
                        }

                        @XmlAccessorType(XmlAccessType.FIELD)
                        @XmlType(name = "")
                        public static class IdDocAntEle {

                            /**
                             * Kept as text; nothing here checks its length or its digits.
                             */
                            @XmlElement(name = "chCTe")
                            protected String chCTe;

                            public String getChCTe() {
                                return chCTe;
                            }
                        }
                    }
                }
            }

            /**
             * vCarga, proPred and xOutCat are single strings, while infQ repeats, with one entry
             * per cUnid and qCarga pair.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class InfCarga {

                @XmlElement(name = "infQ")
                protected List<TCTe.InfCte.InfCTeNorm.InfCarga.InfQ> infQ;

                @XmlElement(name = "proPred")
                protected String proPred;

                /**
                 * The amount is kept as the XML text, so 1500.00 arrives as that exact string, and
                 * converting it is left to the caller.
                 */
                @XmlElement(name = "vCarga")
                protected String vCarga;

                @XmlElement(name = "xOutCat")
                protected String xOutCat;

                /**
                 * Returns the live list of infQ entries, created empty when the field is null,
                 * with entries in the order JAXB read them.
                 */
                public List<TCTe.InfCte.InfCTeNorm.InfCarga.InfQ> getInfQ() {
                    if (infQ == null) {
                        infQ = new ArrayList<>();
                    }
                    return infQ;
                }

                public String getProPred() {
                    return proPred;
                }

                public String getVCarga() {
                    return vCarga;
                }

                public String getXOutCat() {
                    return xOutCat;
                }

                /**
                 * One quantity line. cUnid and qCarga are both strings, so each qCarga must be
                 * parsed before summing across entries.
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class InfQ {

                    @XmlElement(name = "cUnid")
                    protected String cUnid;

                    @XmlElement(name = "qCarga")
                    protected String qCarga;

                    public String getCUnid() {
                        return cUnid;
                    }

                    public String getQCarga() {
                        return qCarga;
                    }
                }
            }

            /**
             * infNF, infNFe and infOutros are three separate lists, and a document may fill any of
             * them. Each getter returns an empty list when its elements are missing, so a caller
             * can iterate all three without null checks.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class InfDoc {

                @XmlElement(name = "infNF")
                protected List<TCTe.InfCte.InfCTeNorm.InfDoc.InfNF> infNF;

                @XmlElement(name = "infNFe")
                protected List<TCTe.InfCte.InfCTeNorm.InfDoc.InfNFe> infNFe;

                @XmlElement(name = "infOutros")
                protected List<TCTe.InfCte.InfCTeNorm.InfDoc.InfOutros> infOutros;

                /**
                 * Returns the field itself, creating it first when it is null. A caller that
                 * clears this list removes the entries from this object.
                 */
                public List<TCTe.InfCte.InfCTeNorm.InfDoc.InfNF> getInfNF() {
                    if (infNF == null) {
                        infNF = new ArrayList<>();
                    }
                    return infNF;
                }

                public List<TCTe.InfCte.InfCTeNorm.InfDoc.InfNFe> getInfNFe() {
                    if (infNFe == null) {
                        infNFe = new ArrayList<>();
                    }
                    return infNFe;
                }

                public List<TCTe.InfCte.InfCTeNorm.InfDoc.InfOutros> getInfOutros() {
                    if (infOutros == null) {
                        infOutros = new ArrayList<>();
                    }
                    return infOutros;
                }

                /**
                 * Fifteen text fields for one infNF entry. Some field names drop the case of their
                 * elements (ncfop for nCFOP, pin for pIN, vbc for vBC), but the XmlElement names
                 * keep the XML spelling, so renaming a Java field leaves the mapping intact. The
                 * getters follow the element spelling, as in getNCFOP.
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class InfNF {

                    /**
                     * dEmi holds the raw date text of this entry; no date type is used.
                     */
                    @XmlElement(name = "dEmi")
                    protected String dEmi;

                    @XmlElement(name = "mod")
                    protected String mod;

                    @XmlElement(name = "nCFOP")
                    protected String ncfop;

                    @XmlElement(name = "nDoc")
                    protected String nDoc;

                    @XmlElement(name = "nPed")
                    protected String nPed;

                    @XmlElement(name = "nPeso")
                    protected String nPeso;

                    @XmlElement(name = "nRoma")
                    protected String nRoma;

                    @XmlElement(name = "serie")
                    protected String serie;

                    @XmlElement(name = "pIN")
                    protected String pin;

                    @XmlElement(name = "vBC")
                    protected String vbc;

                    @XmlElement(name = "vBCST")
                    protected String vbcst;

                    @XmlElement(name = "vICMS")
                    protected String vicms;

                    @XmlElement(name = "vNF")
                    protected String vnf;

                    /**
                     * vProd and the other v-prefixed amounts here (vBC, vBCST, vICMS, vNF, vST)
                     * are strings, so they must be parsed before any numeric comparison. Compared
                     * as text, 9.50 sorts after 10.00.
                     */
                    @XmlElement(name = "vProd")
                    protected String vProd;

                    @XmlElement(name = "vST")
                    protected String vst;

                    public String getDEmi() {
                        return dEmi;
                    }

                    public String getMod() {
                        return mod;
                    }

                    public String getNCFOP() {
                        return ncfop;
                    }

                    public String getNDoc() {
                        return nDoc;
                    }

                    public String getNPed() {
                        return nPed;
                    }

                    public String getNPeso() {
                        return nPeso;
                    }

                    public String getNRoma() {
                        return nRoma;
                    }

                    public String getSerie() {
                        return serie;
                    }

                    public String getPIN() {
                        return pin;
                    }

                    public String getVBC() {
                        return vbc;
                    }

                    public String getVBCST() {
                        return vbcst;
                    }

                    public String getVICMS() {
                        return vicms;
                    }

                    public String getVNF() {
                        return vnf;
                    }

                    public String getVProd() {
                        return vProd;
                    }

                    public String getVST() {
                        return vst;
                    }
                }

                /**
                 * Only the chave element of each infNFe is bound.
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class InfNFe {

                    @XmlElement(name = "chave")
                    protected String chave;

                    public String getChave() {
                        return chave;
                    }
                }

                /**
                 * Four text fields for each infOutros entry, where vDocFisc is kept as text like
                 * the other amounts.
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class InfOutros {

                    @XmlElement(name = "dEmi")
                    protected String dEmi;

                    @XmlElement(name = "descOutros")
                    protected String descOutros;

                    @XmlElement(name = "nDoc")
                    protected String nDoc;

                    @XmlElement(name = "vDocFisc")
                    protected String vDocFisc;

                    public String getDEmi() {
                        return dEmi;
                    }

                    public String getDescOutros() {
                        return descOutros;
                    }

                    public String getNDoc() {
                        return nDoc;
                    }

                    public String getVDocFisc() {
                        return vDocFisc;
                    }
                }
            }
        }

        /**
         * Exped declares both CNPJ and CPF. Either or both can be null, so callers check both to
         * find which one the document used.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Exped {

            @XmlElement(name = "CNPJ")
            protected String cnpj;

            @XmlElement(name = "CPF")
            protected String cpf;

            @XmlElement(name = "IE")
            protected String ie;

            @XmlElement(name = "xNome")
            protected String xNome;

            @XmlElement(name = "fone")
            protected String fone;

            /**
             * Declared with the short nested name EnderExped, which resolves to
             * TCTe.InfCte.Exped.EnderExped. It has the same six address fields as EnderDest,
             * EnderReceb and EnderReme, and no fone.
             */
            @XmlElement(name = "enderExped")
            protected EnderExped enderExped;

            public String getCNPJ() {
                return cnpj;
            }

            public String getCPF() {
                return cpf;
            }

            public String getIE() {
                return ie;
            }

            public String getXNome() {
                return xNome;
            }

            public String getFone() {
                return fone;
            }

            public EnderExped getEnderExped() {
                return enderExped;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class EnderExped {

                @XmlElement(name = "xLgr")
                protected String xLgr;

                @XmlElement(name = "nro")
                protected String nro;

                @XmlElement(name = "xCpl")
                protected String xCpl;

                @XmlElement(name = "xBairro")
                protected String xBairro;

                @XmlElement(name = "cMun")
                protected String cMun;

                @XmlElement(name = "CEP")
                protected String cep;

                public String getXLgr() {
                    return xLgr;
                }

                public String getNro() {
                    return nro;
                }

                public String getXCpl() {
                    return xCpl;
                }

                public String getXBairro() {
                    return xBairro;
                }

                public String getCMun() {
                    return cMun;
                }

                public String getCEP() {
                    return cep;
                }
            }
        }

        /**
         * Receb mirrors Dest: CNPJ or CPF, IE, xNome, fone and an enderReceb address, all
         * optional.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Receb {

            @XmlElement(name = "CNPJ")
            protected String cnpj;

            @XmlElement(name = "CPF")
            protected String cpf;

            /**
             * enderReceb is null when absent. As in Dest, fone sits on the party, not inside its
             * address.
             */
            @XmlElement(name = "enderReceb")
            protected TCTe.InfCte.Receb.EnderReceb enderReceb;

            @XmlElement(name = "fone")
            protected String fone;

            @XmlElement(name = "IE")
            protected String ie;

            @XmlElement(name = "xNome")
            protected String xNome;

            public String getCNPJ() {
                return cnpj;
            }

            public String getCPF() {
                return cpf;
            }

            public TCTe.InfCte.Receb.EnderReceb getEnderReceb() {
                return enderReceb;
            }

            public String getFone() {
                return fone;
            }

            public String getIE() {
                return ie;
            }

            public String getXNome() {
                return xNome;
            }

            /**
             * Six address strings. cMun and CEP are strings, so a value written with a leading
             * zero keeps that zero, which a numeric field would drop.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class EnderReceb {

                @XmlElement(name = "CEP")
                protected String cep;

                @XmlElement(name = "cMun")
                protected String cMun;

                @XmlElement(name = "nro")
                protected String nro;

                @XmlElement(name = "xBairro")
                protected String xBairro;

                @XmlElement(name = "xCpl")
                protected String xCpl;

                @XmlElement(name = "xLgr")
                protected String xLgr;

                public String getCEP() {
                    return cep;
                }

                public String getCMun() {
                    return cMun;
                }

                public String getNro() {
                    return nro;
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
            }
        }

        /**
         * vTPrest and vRec are single amounts, while Comp repeats, and each Comp entry binds only
         * its vComp.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class VPrest {

            /**
             * The element is named Comp with a capital C while the field is comp; only the
             * XmlElement name decides what JAXB matches.
             */
            @XmlElement(name = "Comp")
            protected List<TCTe.InfCte.VPrest.Comp> comp;

            @XmlElement(name = "vRec")
            protected String vRec;

            /**
             * The field is spelled vtPrest, but the element name stays vTPrest, and the getter is
             * getVTPrest.
             */
            @XmlElement(name = "vTPrest")
            protected String vtPrest;

            /**
             * Returns the live list, created empty on the first call. With three Comp elements it
             * holds three entries in document order, and summing them means parsing each vComp
             * string.
             */
            public List<TCTe.InfCte.VPrest.Comp> getComp() {
                if (comp == null) {
                    comp = new ArrayList<>();
                }
                return comp;
            }

            public String getVRec() {
                return vRec;
            }

            public String getVTPrest() {
                return vtPrest;
            }

            /**
             * One repeating Comp entry. Only vComp is bound, so each entry carries just its amount
             * string.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Comp {

                @XmlElement(name = "vComp")
                protected String vComp;

                public String getVComp() {
                    return vComp;
                }
            }
        }

        /**
         * Binds only xObs from compl; that one string is all this model reads of the element.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Compl {

            @XmlElement(name = "xObs")
            protected String xObs;

            public String getXObs() {
                return xObs;
            }
        }

        /**
         * Dest holds CNPJ or CPF plus IE, xNome, fone and enderDest. As in Exped and Receb, the
         * two identifiers are separate nullable fields.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Dest {

            @XmlElement(name = "CNPJ")
            protected String cnpj;

            @XmlElement(name = "CPF")
            protected String cpf;

            /**
             * This is null when dest has no enderDest child, so check it before reading any
             * address field.
             */
            @XmlElement(name = "enderDest")
            protected TCTe.InfCte.Dest.EnderDest enderDest;

            @XmlElement(name = "fone")
            protected String fone;

            @XmlElement(name = "IE")
            protected String ie;

            @XmlElement(name = "xNome")
            protected String xNome;

            public String getCNPJ() {
                return cnpj;
            }

            public String getCPF() {
                return cpf;
            }

            public TCTe.InfCte.Dest.EnderDest getEnderDest() {
                return enderDest;
            }

            public String getFone() {
                return fone;
            }

            public String getIE() {
                return ie;
            }

            public String getXNome() {
                return xNome;
            }

            /**
             * The same six address fields as EnderReceb and EnderReme, all kept as text.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class EnderDest {

                @XmlElement(name = "CEP")
                protected String cep;

                @XmlElement(name = "cMun")
                protected String cMun;

                @XmlElement(name = "nro")
                protected String nro;

                @XmlElement(name = "xBairro")
                protected String xBairro;

                @XmlElement(name = "xCpl")
                protected String xCpl;

                @XmlElement(name = "xLgr")
                protected String xLgr;

                public String getCEP() {
                    return cep;
                }

                public String getCMun() {
                    return cMun;
                }

                public String getNro() {
                    return nro;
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
            }
        }

        /**
         * Ide binds eight children: cCT, cDV, dhEmi, nCT, serie and tpCTe, plus toma3 and toma4.
         * dhEmi is raw text, so date handling is left to callers.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Ide {

            /**
             * Field names lower-case the letters (cct, cdv, nct) while the elements keep cCT, cDV
             * and nCT. The getters follow the element spelling, as in getCCT.
             */
            @XmlElement(name = "cCT")
            protected String cct;

            @XmlElement(name = "cDV")
            protected String cdv;

            @XmlElement(name = "dhEmi")
            protected String dhEmi;

            @XmlElement(name = "nCT")
            protected String nct;

            @XmlElement(name = "serie")
            protected String serie;

            /**
             * toma3 and toma4 are separate optional fields. Callers check each for null, since
             * nothing here enforces that exactly one is present.
             */
            @XmlElement(name = "toma3")
            protected TCTe.InfCte.Ide.Toma3 toma3;

            @XmlElement(name = "toma4")
            protected TCTe.InfCte.Ide.Toma4 toma4;

            /**
             * tpCTe stays a string. Unlike tpAmb, which has the CteConstTipoAmbiente enum, no enum
             * lookup is applied to it here.
             */
            @XmlElement(name = "tpCTe")
            protected String tpCTe;

            public String getCCT() {
                return cct;
            }

            public String getCDV() {
                return cdv;
            }

            public String getDhEmi() {
                return dhEmi;
            }

            public String getNCT() {
                return nct;
            }

            public String getSerie() {
                return serie;
            }

            public TCTe.InfCte.Ide.Toma3 getToma3() {
                return toma3;
            }

            public TCTe.InfCte.Ide.Toma4 getToma4() {
                return toma4;
            }

            public String getTpCTe() {
                return tpCTe;
            }

            /**
             * Binds only the toma element, as a string.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Toma3 {

                @XmlElement(name = "toma")
                protected String toma;

                public String getToma() {
                    return toma;
                }
            }

            /**
             * Binds CNPJ, IE and enderToma. There is no CPF or xNome field, so those elements are
             * not read for toma4.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Toma4 {

                @XmlElement(name = "CNPJ")
                protected String cnpj;

                @XmlElement(name = "IE")
                protected String ie;

                /**
                 * This is null when toma4 has no enderToma child. Calling getCEP on the result
                 * would then throw, so check it first.
                 */
                @XmlElement(name = "enderToma")
                protected EnderToma enderToma;

                public String getCNPJ() {
                    return cnpj;
                }

                public String getIE() {
                    return ie;
                }

                public EnderToma getEnderToma() {
                    return enderToma;
                }

                /**
                 * Only the CEP of the enderToma address is bound; its other address elements have
                 * no field here.
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class EnderToma {

                    @XmlElement(name = "CEP")
                    protected String cep;

                    public String getCEP() {
                        return cep;
                    }
                }
            }
        }

        /**
         * Imp binds only the ICMS group; other children of imp have no field.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Imp {

            /**
             * This is null when imp has no ICMS child, and then none of the ICMS getters below can
             * be reached.
             */
            @XmlElement(name = "ICMS")
            protected TCTe.InfCte.Imp.ICMS icms;

            public TCTe.InfCte.Imp.ICMS getICMS() {
                return icms;
            }

            /**
             * Seven independent optional groups: ICMS00, ICMS20, ICMS45, ICMS60, ICMS90,
             * ICMSOutraUF and ICMSSN. Nothing here checks that only one of them is present.
             * Callers therefore test each getter for null to find the group, or groups, the
             * document carries.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class ICMS {

                /**
                 * Each of these fields is null unless its element appears. A document with only
                 * ICMS00, for example, gives a non-null getICMS00 and null from the other six
                 * getters.
                 */
                @XmlElement(name = "ICMS00")
                protected TCTe.InfCte.Imp.ICMS.ICMS00 icms00;

                @XmlElement(name = "ICMS20")
                protected TCTe.InfCte.Imp.ICMS.ICMS20 icms20;

                @XmlElement(name = "ICMS45")
                protected TCTe.InfCte.Imp.ICMS.ICMS45 icms45;

                @XmlElement(name = "ICMS60")
                protected TCTe.InfCte.Imp.ICMS.ICMS60 icms60;

                @XmlElement(name = "ICMS90")
                protected TCTe.InfCte.Imp.ICMS.ICMS90 icms90;

                @XmlElement(name = "ICMSOutraUF")
                protected TCTe.InfCte.Imp.ICMS.ICMSOutraUF icmsOutraUF;

                @XmlElement(name = "ICMSSN")
                protected TCTe.InfCte.Imp.ICMS.ICMSSN icmssn;

                public TCTe.InfCte.Imp.ICMS.ICMS00 getICMS00() {
                    return icms00;
                }

                public TCTe.InfCte.Imp.ICMS.ICMS20 getICMS20() {
                    return icms20;
                }

                public TCTe.InfCte.Imp.ICMS.ICMS45 getICMS45() {
                    return icms45;
                }

                public TCTe.InfCte.Imp.ICMS.ICMS60 getICMS60() {
                    return icms60;
                }

                public TCTe.InfCte.Imp.ICMS.ICMS90 getICMS90() {
                    return icms90;
                }

                public TCTe.InfCte.Imp.ICMS.ICMSOutraUF getICMSOutraUF() {
                    return icmsOutraUF;
                }

                public TCTe.InfCte.Imp.ICMS.ICMSSN getICMSSN() {
                    return icmssn;
                }

                /**
                 * Four strings, CST, pICMS, vBC and vICMS, kept exactly as written: 12.00 stays
                 * the string 12.00, so numeric work needs parsing first.
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class ICMS00 {

                    @XmlElement(name = "CST")
                    protected String cst;

                    @XmlElement(name = "pICMS")
                    protected String picms;

                    @XmlElement(name = "vBC")
                    protected String vbc;

                    @XmlElement(name = "vICMS")
                    protected String vicms;

                    public String getCST() {
                        return cst;
                    }

                    public String getPICMS() {
                        return picms;
                    }

                    public String getVBC() {
                        return vbc;
                    }

                    public String getVICMS() {
                        return vicms;
                    }
                }

                /**
                 * The same fields as ICMS00 plus pRedBC, and all five are strings.
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class ICMS20 {

                    @XmlElement(name = "CST")
                    protected String cst;

                    @XmlElement(name = "pICMS")
                    protected String picms;

                    @XmlElement(name = "pRedBC")
                    protected String pRedBC;

                    @XmlElement(name = "vBC")
                    protected String vbc;

                    @XmlElement(name = "vICMS")
                    protected String vicms;

                    public String getCST() {
                        return cst;
                    }

                    public String getPICMS() {
                        return picms;
                    }

                    public String getPRedBC() {
                        return pRedBC;
                    }

                    public String getVBC() {
                        return vbc;
                    }

                    public String getVICMS() {
                        return vicms;
                    }
                }

                /**
                 * Binds only CST.
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class ICMS45 {

                    @XmlElement(name = "CST")
                    protected String cst;

                    public String getCST() {
                        return cst;
                    }
                }

                /**
                 * CST plus three strings whose element names end in Ret (pICMSSTRet, vBCSTRet,
                 * vICMSSTRet). The Java fields are lower-case forms with the same suffix.
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class ICMS60 {

                    @XmlElement(name = "CST")
                    protected String cst;

                    @XmlElement(name = "pICMSSTRet")
                    protected String picmsstRet;

                    @XmlElement(name = "vBCSTRet")
                    protected String vbcstRet;

                    @XmlElement(name = "vICMSSTRet")
                    protected String vicmsstRet;

                    public String getCST() {
                        return cst;
                    }

                    public String getPICMSSTRet() {
                        return picmsstRet;
                    }

                    public String getVBCSTRet() {
                        return vbcstRet;
                    }

                    public String getVICMSSTRet() {
                        return vicmsstRet;
                    }
                }

                /**
                 * The same five fields as ICMS20 (CST, pICMS, pRedBC, vBC, vICMS), bound under the
                 * ICMS90 element.
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class ICMS90 {

                    @XmlElement(name = "CST")
                    protected String cst;

                    @XmlElement(name = "pICMS")
                    protected String picms;

                    @XmlElement(name = "pRedBC")
                    protected String pRedBC;

                    @XmlElement(name = "vBC")
                    protected String vbc;

                    @XmlElement(name = "vICMS")
                    protected String vicms;

                    public String getCST() {
                        return cst;
                    }

                    public String getPICMS() {
                        return picms;
                    }

                    public String getPRedBC() {
                        return pRedBC;
                    }

                    public String getVBC() {
                        return vbc;
                    }

                    public String getVICMS() {
                        return vicms;
                    }
                }

                /**
                 * CST plus four strings whose element names end in OutraUF. The field picmsOutraUF
                 * maps to pICMSOutraUF, and vbcOutraUF maps to vBCOutraUF.
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class ICMSOutraUF {

                    @XmlElement(name = "CST")
                    protected String cst;

                    @XmlElement(name = "pICMSOutraUF")
                    protected String picmsOutraUF;

                    @XmlElement(name = "pRedBCOutraUF")
                    protected String pRedBCOutraUF;

                    @XmlElement(name = "vBCOutraUF")
                    protected String vbcOutraUF;

                    @XmlElement(name = "vICMSOutraUF")
                    protected String vicmsOutraUF;

                    public String getCST() {
                        return cst;
                    }

                    public String getPICMSOutraUF() {
                        return picmsOutraUF;
                    }

                    public String getPRedBCOutraUF() {
                        return pRedBCOutraUF;
                    }

                    public String getVBCOutraUF() {
                        return vbcOutraUF;
                    }

                    public String getVICMSOutraUF() {
                        return vicmsOutraUF;
                    }
                }

                /**
                 * Binds only CST from ICMSSN.
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class ICMSSN {

                    @XmlElement(name = "CST")
                    protected String cst;

                    public String getCST() {
                        return cst;
                    }
                }
            }
        }

        /**
         * Binds only the chCTe of infCteComp, kept as text.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class InfCteComp {

            @XmlElement(name = "chCTe")
            protected String chCTe;

            public String getChCTe() {
                return chCTe;
            }
        }

        /**
         * Rem has CNPJ, IE, xNome, fone and enderReme. Unlike Dest, Receb and Exped it has no CPF
         * field, so a CPF under rem is not captured by this class.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Rem {

            @XmlElement(name = "CNPJ")
            protected String cnpj;

            /**
             * The element name is enderReme, and it is null when that child is absent.
             */
            @XmlElement(name = "enderReme")
            protected TCTe.InfCte.Rem.EnderReme enderReme;

            @XmlElement(name = "fone")
            protected String fone;

            @XmlElement(name = "IE")
            protected String ie;

            @XmlElement(name = "xNome")
            protected String xNome;

            public String getCNPJ() {
                return cnpj;
            }

            public TCTe.InfCte.Rem.EnderReme getEnderReme() {
                return enderReme;
            }

            public String getFone() {
                return fone;
            }

            public String getIE() {
                return ie;
            }

            public String getXNome() {
                return xNome;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class EnderReme {

                /**
                 * Address strings for enderReme, the same set as EnderDest, with CEP and cMun kept
                 * as text.
                 */
                @XmlElement(name = "CEP")
                protected String cep;

                @XmlElement(name = "cMun")
                protected String cMun;

                @XmlElement(name = "nro")
                protected String nro;

                @XmlElement(name = "xBairro")
                protected String xBairro;

                @XmlElement(name = "xCpl")
                protected String xCpl;

                @XmlElement(name = "xLgr")
                protected String xLgr;

                public String getCEP() {
                    return cep;
                }

                public String getCMun() {
                    return cMun;
                }

                public String getNro() {
                    return nro;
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
            }
        }
    }
}
