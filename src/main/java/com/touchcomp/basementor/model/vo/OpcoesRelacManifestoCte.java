/*
 * Maps a row of OPCOES_RELAC_MANIFESTO_CTE holding e-mail settings: a copy address with its flag,
 * twelve Short flags in two groups of six (Canc and Fat, each with the suffixes Dest, Exped,
 * Receb, Remet, TomCli and TranspAgreg), two ModeloEmail references and one ServidorEmail
 * reference. Each field is read and written through its own accessor and nothing in the class
 * checks one against another. Identity comes only from the sequence-generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "OPCOES_RELAC_MANIFESTO_CTE")
public class OpcoesRelacManifestoCte implements InterfaceVO, Serializable {

    /**
     * The named sequence supplies one id per insert since allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_RELAC_MANIFESTO_CTE")
    @SequenceGenerator(name = "GEN_OPCOES_RELAC_MANIFESTO_CTE", sequenceName = "GEN_OPCOES_RELAC_MANIFESTO_CTE", allocationSize = 1)
    @Column(name = "ID_OPCOES_RELAC_MANIFESTO_CTE")
    private Long identificador;

    /**
     * length 500 shapes only the generated column definition; nothing here checks the string, so a
     * longer value fails only when the database rejects it.
     */
    @Column(length = 500)
    private String emailCopia;

    /**
     * Stored as a nullable Short by default mapping; the class attaches no meaning to its values.
     */
    private Short enviarCopiaEmail;

    /**
     * First of the six Canc flags; each is an independent nullable Short column named after its
     * field.
     */
    private Short enviarEmailCancDest;

    private Short enviarEmailCancExped;

    private Short enviarEmailCancReceb;

    private Short enviarEmailCancRemet;

    private Short enviarEmailCancTomCli;

    private Short enviarEmailCancTranspAgreg;

    /**
     * First of the six Fat flags, mirroring the Canc group suffix for suffix.
     */
    private Short enviarEmailFatDest;

    private Short enviarEmailFatExped;

    private Short enviarEmailFatReceb;

    private Short enviarEmailFatRemet;

    private Short enviarEmailFatTomCli;

    private Short enviarEmailFatTranspAgreg;

    /**
     * Lazily loaded, so the ModeloEmail row is fetched only when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_EMAIL_CANCELAMENTO")
    private ModeloEmail modeloEmailCancelamento;

    /**
     * The fully qualified type is the same ModeloEmail class used by modeloEmailCancelamento, so
     * both columns reference the same table.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_EMAIL_FATURAMENTO")
    private com.touchcomp.basementor.model.vo.ModeloEmail modeloEmailFaturamento;

    /**
     * The only ServidorEmail reference in the class, held in its own column next to the two model
     * references.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SERVIDOR_EMAIL_FAT_CANC")
    private ServidorEmail servidorEmailFatCanc;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getEmailCopia() {
        return emailCopia;
    }

    /**
     * Stored as given; a null clears the column and no format check is made.
     */
    public void setEmailCopia(String emailCopia) {
        this.emailCopia = emailCopia;
    }

    public Short getEnviarCopiaEmail() {
        return enviarCopiaEmail;
    }

    public void setEnviarCopiaEmail(Short enviarCopiaEmail) {
        this.enviarCopiaEmail = enviarCopiaEmail;
    }

    public Short getEnviarEmailCancDest() {
        return enviarEmailCancDest;
    }

    public void setEnviarEmailCancDest(Short enviarEmailCancDest) {
        this.enviarEmailCancDest = enviarEmailCancDest;
    }

    public Short getEnviarEmailCancExped() {
        return enviarEmailCancExped;
    }

    public void setEnviarEmailCancExped(Short enviarEmailCancExped) {
        this.enviarEmailCancExped = enviarEmailCancExped;
    }

    public Short getEnviarEmailCancReceb() {
        return enviarEmailCancReceb;
    }

    public void setEnviarEmailCancReceb(Short enviarEmailCancReceb) {
        this.enviarEmailCancReceb = enviarEmailCancReceb;
    }

    public Short getEnviarEmailCancRemet() {
        return enviarEmailCancRemet;
    }

    public void setEnviarEmailCancRemet(Short enviarEmailCancRemet) {
        this.enviarEmailCancRemet = enviarEmailCancRemet;
    }

    public Short getEnviarEmailCancTomCli() {
        return enviarEmailCancTomCli;
    }

    public void setEnviarEmailCancTomCli(Short enviarEmailCancTomCli) {
        this.enviarEmailCancTomCli = enviarEmailCancTomCli;
    }

    public Short getEnviarEmailCancTranspAgreg() {
        return enviarEmailCancTranspAgreg;
    }

    public void setEnviarEmailCancTranspAgreg(Short enviarEmailCancTranspAgreg) {
        this.enviarEmailCancTranspAgreg = enviarEmailCancTranspAgreg;
    }

    public Short getEnviarEmailFatDest() {
        return enviarEmailFatDest;
    }

    public void setEnviarEmailFatDest(Short enviarEmailFatDest) {
        this.enviarEmailFatDest = enviarEmailFatDest;
    }

    public Short getEnviarEmailFatExped() {
        return enviarEmailFatExped;
    }

    public void setEnviarEmailFatExped(Short enviarEmailFatExped) {
        this.enviarEmailFatExped = enviarEmailFatExped;
    }

    public Short getEnviarEmailFatReceb() {
        return enviarEmailFatReceb;
    }

    public void setEnviarEmailFatReceb(Short enviarEmailFatReceb) {
        this.enviarEmailFatReceb = enviarEmailFatReceb;
    }

    public Short getEnviarEmailFatRemet() {
        return enviarEmailFatRemet;
    }

    public void setEnviarEmailFatRemet(Short enviarEmailFatRemet) {
        this.enviarEmailFatRemet = enviarEmailFatRemet;
    }

    public Short getEnviarEmailFatTomCli() {
        return enviarEmailFatTomCli;
    }

    public void setEnviarEmailFatTomCli(Short enviarEmailFatTomCli) {
        this.enviarEmailFatTomCli = enviarEmailFatTomCli;
    }

    public Short getEnviarEmailFatTranspAgreg() {
        return enviarEmailFatTranspAgreg;
    }

    public void setEnviarEmailFatTranspAgreg(Short enviarEmailFatTranspAgreg) {
        this.enviarEmailFatTranspAgreg = enviarEmailFatTranspAgreg;
    }

    public ModeloEmail getModeloEmailCancelamento() {
        return modeloEmailCancelamento;
    }

    public void setModeloEmailCancelamento(ModeloEmail modeloEmailCancelamento) {
        this.modeloEmailCancelamento = modeloEmailCancelamento;
    }

    public com.touchcomp.basementor.model.vo.ModeloEmail getModeloEmailFaturamento() {
        return modeloEmailFaturamento;
    }

    public void setModeloEmailFaturamento(com.touchcomp.basementor.model.vo.ModeloEmail modeloEmailFaturamento) {
        this.modeloEmailFaturamento = modeloEmailFaturamento;
    }

    public ServidorEmail getServidorEmailFatCanc() {
        return servidorEmailFatCanc;
    }

    public void setServidorEmailFatCanc(ServidorEmail servidorEmailFatCanc) {
        this.servidorEmailFatCanc = servidorEmailFatCanc;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved row equals only itself; saved rows compare by id even when every flag
        // differs.
        if (!(obj instanceof OpcoesRelacManifestoCte) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesRelacManifestoCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null id and the id's hash otherwise, so it changes on first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the id, e.g. "9", or "null".
        return String.valueOf(identificador);
    }
}
