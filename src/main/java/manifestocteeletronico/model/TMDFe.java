/*
 * JAXB model of the MDFe root element, holding infMDFe with its ide, emit, infModal and infDoc
 * parts. Each part inside infMDFe is created together with its parent, so a caller reaches it
 * through the getters and fills it in place before marshalling. Only infMDFe itself starts null
 * and must be set. Ide, Emit and VeicTracao have setters only, so their values go into the XML but
 * cannot be read back through these classes. The nested types have empty type names, so they are
 * anonymous types in the schema.
 */
package manifestocteeletronico.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "MDFe")
@XmlType(name = "tMDFe")
public class TMDFe {

    /**
     * Starts null, unlike the parts inside it; while null, JAXB leaves the infMDFe element out.
     */
    @XmlElement(name = "infMDFe")
    protected TMDFe.InfMDFe infMDFe;

    public TMDFe.InfMDFe getInfMDFe() {
        return infMDFe;
    }

    public void setInfMDFe(TMDFe.InfMDFe infMDFe) {
        this.infMDFe = infMDFe;
    }

    /**
     * Id and versao are attributes; the four child parts have getters but no setters, so callers
     * change them in place and never replace them.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class InfMDFe {

        @XmlAttribute(name = "Id")
        protected String id;

        @XmlAttribute(name = "versao")
        protected String versao;

        @XmlElement(name = "ide")
        protected TMDFe.InfMDFe.Ide ide = new TMDFe.InfMDFe.Ide();

        @XmlElement(name = "emit")
        protected TMDFe.InfMDFe.Emit emit = new TMDFe.InfMDFe.Emit();

        @XmlElement(name = "infModal")
        protected TMDFe.InfMDFe.InfModal infModal = new TMDFe.InfMDFe.InfModal();

        @XmlElement(name = "infDoc")
        protected TMDFe.InfMDFe.InfDoc infDoc = new TMDFe.InfMDFe.InfDoc();

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVersao() {
            return versao;
        }

        public void setVersao(String versao) {
            this.versao = versao;
        }

        /**
         * Returns the live object held here, so anything set on it goes straight into this MDFe.
         */
        public TMDFe.InfMDFe.Ide getIde() {
            return ide;
        }

        public TMDFe.InfMDFe.Emit getEmit() {
            return emit;
        }

        public TMDFe.InfMDFe.InfModal getInfModal() {
            return infModal;
        }

        public TMDFe.InfMDFe.InfDoc getInfDoc() {
            return infDoc;
        }

        /**
         * mod is preset to "58" and has no setter; every other element stays null, and so is left
         * out of the XML, until its setter is called.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Ide {

            @XmlElement(name = "cUF")
            protected String cuf;

            @XmlElement(name = "tpAmb")
            protected String tpAmb;

            @XmlElement(name = "mod")
            protected String mod = "58";

            @XmlElement(name = "serie")
            protected String serie;

            @XmlElement(name = "nMDF")
            protected String nmdf;

            @XmlElement(name = "cMDF")
            protected String cmdf;

            @XmlElement(name = "tpEmis")
            protected String tpEmis;

            @XmlElement(name = "dhEmi")
            protected String dhEmi;

            public void setCUF(String cuf) {
                this.cuf = cuf;
            }

            public void setTpAmb(String tpAmb) {
                this.tpAmb = tpAmb;
            }

            public void setSerie(String serie) {
                this.serie = serie;
            }

            public void setNMDF(String nmdf) {
                this.nmdf = nmdf;
            }

            public void setCMDF(String cmdf) {
                this.cmdf = cmdf;
            }

            public void setTpEmis(String tpEmis) {
                this.tpEmis = tpEmis;
            }

            public void setDhEmi(String dhEmi) {
                this.dhEmi = dhEmi;
            }
        }

        /**
         * The emit block; with setters only, its values are written to the XML but cannot be read
         * back through this class.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Emit {

            @XmlElement(name = "CNPJ")
            protected String cnpj;

            @XmlElement(name = "IE")
            protected String ie;

            @XmlElement(name = "xNome")
            protected String xNome;

            public void setCNPJ(String cnpj) {
                this.cnpj = cnpj;
            }

            public void setIE(String ie) {
                this.ie = ie;
            }

            public void setXNome(String xNome) {
                this.xNome = xNome;
            }
        }

        /** The road modal (rodo) and its traction vehicle. */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class InfModal {

            /**
             * Written as an attribute of the infModal element, not of rodo.
             */
            @XmlAttribute(name = "versaoModal")
            protected String versaoModal;

            /**
             * Rodo has no accessors of its own; its one vehicle is reached through getVeicTracao.
             */
            @XmlElement(name = "rodo")
            protected Rodo rodo = new Rodo();

            public void setVersaoModal(String versaoModal) {
                this.versaoModal = versaoModal;
            }

            /**
             * Returns the vehicle inside rodo, which is created with InfModal, so a caller can
             * fill it right away.
             */
            public VeicTracao getVeicTracao() {
                return rodo.veicTracao;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Rodo {

                @XmlElement(name = "veicTracao")
                protected VeicTracao veicTracao = new VeicTracao();
            }

            /**
             * propOrder fixes the order of the elements as listed; each element takes its field
             * name, except uf, which is written as UF.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {"placa", "tara", "capKG", "capM3", "condutor", "tpRod", "tpCar", "uf"})
            public static class VeicTracao {

                protected String placa;
                protected String tara;
                protected String capKG;
                protected String capM3;
                // Stays null, so no condutor element is written, until setCondutor is called.
                protected Condutor condutor;
                protected String tpRod;
                protected String tpCar;
                @XmlElement(name = "UF")
                protected String uf;

                public void setPlaca(String placa) {
                    this.placa = placa;
                }

                public void setTara(String tara) {
                    this.tara = tara;
                }

                public void setCapKG(String capKG) {
                    this.capKG = capKG;
                }

                public void setCapM3(String capM3) {
                    this.capM3 = capM3;
                }

                // Each call builds a new Condutor and drops the earlier one, so at most one
                // condutor is kept and written.
                public void setCondutor(String xNome, String cpf) {
                    condutor = new Condutor();
                    condutor.xNome = xNome;
                    condutor.cpf = cpf;
                }

                public void setTpRod(String tpRod) {
                    this.tpRod = tpRod;
                }

                public void setTpCar(String tpCar) {
                    this.tpCar = tpCar;
                }

                public void setUF(String uf) {
                    this.uf = uf;
                }
            }

            /**
             * Has no setters; VeicTracao.setCondutor writes both fields directly.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Condutor {

                @XmlElement(name = "xNome")
                protected String xNome;

                @XmlElement(name = "CPF")
                protected String cpf;
            }
        }

        /** The documents carried, by unloading municipality: each CT-e by its key. */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class InfDoc {

            /**
             * One entry for each distinct cMunDescarga, in the order first asked for;
             * getInfMunDescarga keeps the codes unique.
             */
            @XmlElement(name = "infMunDescarga")
            protected List<InfMunDescarga> infMunDescarga = new ArrayList<>();

            /** The unloading municipality of that code (null when none), added when new. */
            public InfMunDescarga getInfMunDescarga(String cMunDescarga, String xMunDescarga) {
                // Matches by code alone, and Objects.equals lets a null code match an entry whose
                // code is null; after calls with ("100", "X") and then ("100", "Y"), the one entry
                // still has xMunDescarga "X".
                for (InfMunDescarga m : infMunDescarga) {
                    if (Objects.equals(m.cMunDescarga, cMunDescarga)) {
                        return m;
                    }
                }
                // No match, so the new entry is appended; later calls with this code return this
                // same object.
                InfMunDescarga m = new InfMunDescarga();
                m.cMunDescarga = cMunDescarga;
                m.xMunDescarga = xMunDescarga;
                infMunDescarga.add(m);
                return m;
            }

            /**
             * propOrder writes the code, then the name, then each infCTe; the element names come
             * from the field names.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {"cMunDescarga", "xMunDescarga", "infCTe"})
            public static class InfMunDescarga {

                protected String cMunDescarga;
                protected String xMunDescarga;
                protected List<InfCTe> infCTe = new ArrayList<>();

                // Appends without checking for duplicates, so a key added twice is written twice.
                public void addChCTe(String chCTe) {
                    InfCTe c = new InfCTe();
                    c.chCTe = chCTe;
                    infCTe.add(c);
                }
            }

            /**
             * Each instance becomes one infCTe element holding a single chCTe, set through
             * InfMunDescarga.addChCTe.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class InfCTe {

                @XmlElement(name = "chCTe")
                protected String chCTe;
            }
        }
    }
}
