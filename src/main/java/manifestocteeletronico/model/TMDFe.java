package manifestocteeletronico.model;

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

    @XmlElement(name = "infMDFe")
    protected TMDFe.InfMDFe infMDFe;

    public TMDFe.InfMDFe getInfMDFe() {
        return infMDFe;
    }

    public void setInfMDFe(TMDFe.InfMDFe infMDFe) {
        this.infMDFe = infMDFe;
    }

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

        public TMDFe.InfMDFe.Ide getIde() {
            return ide;
        }

        public TMDFe.InfMDFe.Emit getEmit() {
            return emit;
        }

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
    }
}
