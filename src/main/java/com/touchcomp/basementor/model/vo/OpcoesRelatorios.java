/*
 * Maps OPCOES_RELATORIOS: a description, e-mail settings, lazy links to a GrupoEmpresa and a
 * ServidorEmail, four large binary subreport slots, and an owned list of OpcoesRelatorioNodo
 * children. The children are saved and deleted together with this entity through the cascading
 * nodos list. The other links are plain lazy references. Equality and hashing use only the
 * generated id, and the text form is the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "OPCOES_RELATORIOS")
public class OpcoesRelatorios implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_RELATORIOS")
    @SequenceGenerator(name = "GEN_OPCOES_RELATORIOS", sequenceName = "GEN_OPCOES_RELATORIOS", allocationSize = 1)
    @Column(name = "ID_OPCOES_RELATORIOS")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    @Column(length = 250)
    private String emailAltRel;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_EMPRESA")
    private GrupoEmpresa grupoEmpresa;

    private Short modeloEmailHolerite;

    /**
     * The nodos point back through their opcoesRelatorios field, which owns the foreign key, so
     * each nodo added here must also have that field set to this entity or its link is not stored.
     * CascadeType.ALL carries persist, merge and remove over to the nodos, and orphanRemoval
     * deletes a nodo once it leaves this list. The list starts empty, so getNodos on a new
     * instance is never null unless setNodos passed null.
     */
    @OneToMany(mappedBy = "opcoesRelatorios", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<OpcoesRelatorioNodo> nodos = new ArrayList<>();

    @Column(length = 100)
    private String servidorEmailHolerite;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SERVIDOR_EMAIL_MARKETING")
    private ServidorEmail servidorEmailMarketing;

    /**
     * Each subreport slot is a large binary column. The getter returns the same array that is
     * stored, and a null array stores NULL.
     */
    @Lob
    private byte[] subreportCabecalho;

    @Lob
    private byte[] subreportLastRodape;

    @Lob
    private byte[] subreportRodape;

    @Lob
    private byte[] subreportSumario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getEmailAltRel() {
        return emailAltRel;
    }

    public void setEmailAltRel(String emailAltRel) {
        this.emailAltRel = emailAltRel;
    }

    public GrupoEmpresa getGrupoEmpresa() {
        return grupoEmpresa;
    }

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
    }

    public Short getModeloEmailHolerite() {
        return modeloEmailHolerite;
    }

    public void setModeloEmailHolerite(Short modeloEmailHolerite) {
        this.modeloEmailHolerite = modeloEmailHolerite;
    }

    public List<OpcoesRelatorioNodo> getNodos() {
        return nodos;
    }

    public void setNodos(List<OpcoesRelatorioNodo> nodos) {
        this.nodos = nodos;
    }

    public String getServidorEmailHolerite() {
        return servidorEmailHolerite;
    }

    public void setServidorEmailHolerite(String servidorEmailHolerite) {
        this.servidorEmailHolerite = servidorEmailHolerite;
    }

    public ServidorEmail getServidorEmailMarketing() {
        return servidorEmailMarketing;
    }

    public void setServidorEmailMarketing(ServidorEmail servidorEmailMarketing) {
        this.servidorEmailMarketing = servidorEmailMarketing;
    }

    public byte[] getSubreportCabecalho() {
        return subreportCabecalho;
    }

    public void setSubreportCabecalho(byte[] subreportCabecalho) {
        this.subreportCabecalho = subreportCabecalho;
    }

    public byte[] getSubreportLastRodape() {
        return subreportLastRodape;
    }

    public void setSubreportLastRodape(byte[] subreportLastRodape) {
        this.subreportLastRodape = subreportLastRodape;
    }

    public byte[] getSubreportRodape() {
        return subreportRodape;
    }

    public void setSubreportRodape(byte[] subreportRodape) {
        this.subreportRodape = subreportRodape;
    }

    public byte[] getSubreportSumario() {
        return subreportSumario;
    }

    public void setSubreportSumario(byte[] subreportSumario) {
        this.subreportSumario = subreportSumario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Saved instances match when their ids match, whatever their other fields hold. The other
        // side's id is read through its getter rather than its field, which also answers on a lazy
        // proxy of this class.
        if (!(obj instanceof OpcoesRelatorios) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesRelatorios) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash follows the id, so it changes when persisting assigns one. A new instance
        // placed in a hash-based set or map before saving is then filed under its old hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description itself, which is null when none was set.
        return descricao;
    }
}
