/*
 * Maps the EVENTO table, a record with a code, a description and many text and Short columns. It
 * also holds a link to a Colaborador, a self-reference to another Evento, and an owned list of
 * TipoCalculoEvento rows. The list is the inverse side of TipoCalculoEvento.evento and cascades
 * every operation with orphan removal, so its child rows are saved and deleted with this row.
 * Equality uses the sequence id and toString shows descricao.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "EVENTO")
public class Evento implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EVENTO")
    @SequenceGenerator(name = "GEN_EVENTO", sequenceName = "GEN_EVENTO", allocationSize = 1)
    @Column(name = "ID_EVENTO")
    private Long identificador;

    @Column(length = 100)
    private String campo;

    @Column(length = 100)
    private String chCTe;

    @Column(length = 250)
    private String chave;

    /**
     * A Long code kept apart from identificador. The sequence does not generate it, and this class
     * does not enforce its uniqueness.
     */
    private Long codigo;

    @Column(length = 250)
    private String descricao;

    /**
     * Held as text, not as a date type, so this class does no parsing or time-zone handling on it.
     */
    @Column(length = 100)
    private String dhRegEvento;

    /**
     * Self-reference through ID_EVENTO_2 to another Evento row. It is loaded lazily and has no
     * cascade, so the referenced event must be saved first.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVENTO_2")
    private Evento evento;

    @Column(length = 100)
    private String formula;

    @Column(length = 100)
    private String formulaImpressaoRescisao;

    /**
     * Stored as Short codes, and this class does not check which values are allowed.
     */
    @Column(length = 100)
    private Short incidenciaRecisaoIndenizado;

    @Column(length = 100)
    private Short incidenciaRecisaoTrabalhado;

    @Column(length = 100)
    private String nProt;

    /**
     * Inverse side: the evento field of TipoCalculoEvento owns the foreign key. Adding a child to
     * this list without setting its evento leaves the link unsaved. Removing a child from the list
     * deletes its row through orphanRemoval.
     */
    @OneToMany(mappedBy = "evento", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TipoCalculoEvento> tipoCalculoEvento = new ArrayList<>();

    /**
     * tipoEvento and tipoEventoPlanilha are nullable Short codes, and no range is checked here.
     */
    private Short tipoEvento;

    private Short tipoEventoPlanilha;

    @Column(length = 100)
    private String xEvento;

    @Column(length = 100)
    private String xMotivo;

    /**
     * Optional lazy link to a Colaborador, with no cascade.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    @Column
    private Short eventoPadraoRescisao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCampo() {
        return campo;
    }

    public void setCampo(String campo) {
        this.campo = campo;
    }

    public String getChCTe() {
        return chCTe;
    }

    public void setChCTe(String chCTe) {
        this.chCTe = chCTe;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public Long getCodigo() {
        return codigo;
    }

    public void setCodigo(Long codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getDhRegEvento() {
        return dhRegEvento;
    }

    public void setDhRegEvento(String dhRegEvento) {
        this.dhRegEvento = dhRegEvento;
    }

    public Evento getEvento() {
        return evento;
    }

    public void setEvento(Evento evento) {
        this.evento = evento;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public String getFormulaImpressaoRescisao() {
        return formulaImpressaoRescisao;
    }

    public void setFormulaImpressaoRescisao(String formulaImpressaoRescisao) {
        this.formulaImpressaoRescisao = formulaImpressaoRescisao;
    }

    public Short getIncidenciaRecisaoIndenizado() {
        return incidenciaRecisaoIndenizado;
    }

    public void setIncidenciaRecisaoIndenizado(Short incidenciaRecisaoIndenizado) {
        this.incidenciaRecisaoIndenizado = incidenciaRecisaoIndenizado;
    }

    public Short getIncidenciaRecisaoTrabalhado() {
        return incidenciaRecisaoTrabalhado;
    }

    public void setIncidenciaRecisaoTrabalhado(Short incidenciaRecisaoTrabalhado) {
        this.incidenciaRecisaoTrabalhado = incidenciaRecisaoTrabalhado;
    }

    public String getNProt() {
        return nProt;
    }

    public void setNProt(String nProt) {
        this.nProt = nProt;
    }

    public List<TipoCalculoEvento> getTipoCalculoEvento() {
        return tipoCalculoEvento;
    }

    /**
     * Replaces the list reference without copying it and without updating each child's evento, so
     * callers must set that back-reference themselves.
     */
    public void setTipoCalculoEvento(List<TipoCalculoEvento> tipoCalculoEvento) {
        this.tipoCalculoEvento = tipoCalculoEvento;
    }

    public Short getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(Short tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public Short getTipoEventoPlanilha() {
        return tipoEventoPlanilha;
    }

    public void setTipoEventoPlanilha(Short tipoEventoPlanilha) {
        this.tipoEventoPlanilha = tipoEventoPlanilha;
    }

    /**
     * Under the JavaBeans naming rule, the field xEvento gets the accessor getXEvento, so
     * property-based frameworks see a property named XEvento.
     */
    public String getXEvento() {
        return xEvento;
    }

    public void setXEvento(String xEvento) {
        this.xEvento = xEvento;
    }

    public String getXMotivo() {
        return xMotivo;
    }

    public void setXMotivo(String xMotivo) {
        this.xMotivo = xMotivo;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Short getEventoPadraoRescisao() {
        return eventoPadraoRescisao;
    }

    public void setEventoPadraoRescisao(Short eventoPadraoRescisao) {
        this.eventoPadraoRescisao = eventoPadraoRescisao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved instances are never equal, even when all their other fields match.
        if (!(obj instanceof Evento) || identificador == null) {
            return false;
        }
        return identificador.equals(((Evento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows descricao rather than the id, and returns null when no description is set.
        return descricao;
    }
}
