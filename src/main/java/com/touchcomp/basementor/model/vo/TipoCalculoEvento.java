/*
 * Maps one row of TIPO_CALCULO_EVENTO to a JPA entity that links an Evento to a TipoCalculo and
 * carries the per-link flags, text codes, averages and eSocial references, all read and written
 * through plain getters and setters. Its id comes from the GEN_TIPO_CALCULO_EVENTO sequence when
 * the row is first saved. Equality, hashing and the string form all rest on that id alone. Every
 * association is lazy, including two that point back into this same table, so walking them needs
 * an open persistence context. The preEventosEsocial list lives only in memory and is never
 * stored.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import java.io.Serializable;
import java.util.List;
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
import javax.persistence.Transient;

@Entity
@Table(name = "TIPO_CALCULO_EVENTO")
public class TipoCalculoEvento implements InterfaceVO, Serializable, InterfaceVOEsocial {

    /**
     * The sequence hands out one value per insert because allocationSize is 1. The id stays null
     * until the entity is persisted, and that null case drives the equality rules further down.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_CALCULO_EVENTO")
    @SequenceGenerator(name = "GEN_TIPO_CALCULO_EVENTO", sequenceName = "GEN_TIPO_CALCULO_EVENTO", allocationSize = 1)
    @Column(name = "ID_TIPO_CALCULO_EVENTO")
    private Long identificador;

    @Column(length = 100)
    private Short compoeGRRF;

    @Column(length = 100)
    private Short compoeGRRF13;

    @Column(length = 100)
    private String esocRubricaFgts;

    /**
     * Lazy loading means the referenced row is fetched on first access, so reading it needs the
     * persistence context to still be open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESOC_RUBRICA_IRRF")
    private EsocRubricaIrrf esocRubricaIrrf;

    @Column(length = 100)
    private String esocRubricaPrevidencia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESOC_TIPO_RUBRICA")
    private EsocTipoRubrica esocTipoRubrica;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVENTO")
    private Evento evento;

    private Short incidenciaInss;

    private Short incidenciaIrrf;

    @Column(length = 100)
    private Short incidenciaRecisaoIndenizado;

    @Column(length = 100)
    private Short incidenciaRecisaoTrabalhado;

    /**
     * Transient, so this list is never read from or written to the table. It is null after loading
     * until setPreEventosEsocial fills it. Because it is a raw List, its element type is not
     * checked at compile time.
     */
    @Transient
    private List preEventosEsocial;

    /**
     * References TipoCalculo through ID_TIPO_CALCULO and is lazy like the other associations.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CALCULO")
    private TipoCalculo tipoCalculo;

    /**
     * Points back into this same table, so a row can reference another TipoCalculoEvento or even
     * itself. Such chains never recurse through equals, hashCode or toString, because those use
     * only the id.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CALCULO_DSR_ADD_NOTURNO")
    private TipoCalculoEvento tipoCalculoDSRAddNoturno;

    /**
     * This is a second self-reference, kept in ID_TIPO_CALCULO_DSR_HORA_EXTRA, with the same lazy
     * loading.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CALCULO_DSR_HORA_EXTRA")
    private TipoCalculoEvento tipoCalculoDSRHoraExtra;

    @Column(length = 100)
    private String compoeDirf;

    /**
     * This is a wrapper Double and can be null, so any arithmetic on it must handle the null case
     * first.
     */
    private Double media13Salario;

    private Double mediaFerias;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getCompoeGRRF() {
        return compoeGRRF;
    }

    public void setCompoeGRRF(Short compoeGRRF) {
        this.compoeGRRF = compoeGRRF;
    }

    public Short getCompoeGRRF13() {
        return compoeGRRF13;
    }

    public void setCompoeGRRF13(Short compoeGRRF13) {
        this.compoeGRRF13 = compoeGRRF13;
    }

    public String getEsocRubricaFgts() {
        return esocRubricaFgts;
    }

    public void setEsocRubricaFgts(String esocRubricaFgts) {
        this.esocRubricaFgts = esocRubricaFgts;
    }

    public EsocRubricaIrrf getEsocRubricaIrrf() {
        return esocRubricaIrrf;
    }

    public void setEsocRubricaIrrf(EsocRubricaIrrf esocRubricaIrrf) {
        this.esocRubricaIrrf = esocRubricaIrrf;
    }

    public String getEsocRubricaPrevidencia() {
        return esocRubricaPrevidencia;
    }

    public void setEsocRubricaPrevidencia(String esocRubricaPrevidencia) {
        this.esocRubricaPrevidencia = esocRubricaPrevidencia;
    }

    public EsocTipoRubrica getEsocTipoRubrica() {
        return esocTipoRubrica;
    }

    public void setEsocTipoRubrica(EsocTipoRubrica esocTipoRubrica) {
        this.esocTipoRubrica = esocTipoRubrica;
    }

    public Evento getEvento() {
        return evento;
    }

    public void setEvento(Evento evento) {
        this.evento = evento;
    }

    public Short getIncidenciaInss() {
        return incidenciaInss;
    }

    public void setIncidenciaInss(Short incidenciaInss) {
        this.incidenciaInss = incidenciaInss;
    }

    public Short getIncidenciaIrrf() {
        return incidenciaIrrf;
    }

    public void setIncidenciaIrrf(Short incidenciaIrrf) {
        this.incidenciaIrrf = incidenciaIrrf;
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

    /**
     * Returns the very list that was last set, not a copy, or null if none was set.
     */
    public List getPreEventosEsocial() {
        return preEventosEsocial;
    }

    public void setPreEventosEsocial(List preEventosEsocial) {
        this.preEventosEsocial = preEventosEsocial;
    }

    public TipoCalculo getTipoCalculo() {
        return tipoCalculo;
    }

    public void setTipoCalculo(TipoCalculo tipoCalculo) {
        this.tipoCalculo = tipoCalculo;
    }

    public TipoCalculoEvento getTipoCalculoDSRAddNoturno() {
        return tipoCalculoDSRAddNoturno;
    }

    public void setTipoCalculoDSRAddNoturno(TipoCalculoEvento tipoCalculoDSRAddNoturno) {
        this.tipoCalculoDSRAddNoturno = tipoCalculoDSRAddNoturno;
    }

    public TipoCalculoEvento getTipoCalculoDSRHoraExtra() {
        return tipoCalculoDSRHoraExtra;
    }

    public void setTipoCalculoDSRHoraExtra(TipoCalculoEvento tipoCalculoDSRHoraExtra) {
        this.tipoCalculoDSRHoraExtra = tipoCalculoDSRHoraExtra;
    }

    public String getCompoeDirf() {
        return compoeDirf;
    }

    public void setCompoeDirf(String compoeDirf) {
        this.compoeDirf = compoeDirf;
    }

    public Double getMedia13Salario() {
        return media13Salario;
    }

    public void setMedia13Salario(Double media13Salario) {
        this.media13Salario = media13Salario;
    }

    public Double getMediaFerias() {
        return mediaFerias;
    }

    public void setMediaFerias(Double mediaFerias) {
        this.mediaFerias = mediaFerias;
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance counts as equal even before it has an id.
        if (this == obj) {
            return true;
        }
        // Any other type is rejected here, though instanceof still admits subclasses. An unsaved
        // instance, with a null id, equals nothing but itself.
        if (!(obj instanceof TipoCalculoEvento) || identificador == null) {
            return false;
        }
        // Reads the other side's id through its getter, so a subclass that overrides the getter,
        // as a lazy-loading proxy may, still yields its id. A saved instance compared with an
        // unsaved one gives false.
        return identificador.equals(((TipoCalculoEvento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, so the hash changes once the id is assigned on save. An instance
        // held in a hash-based set or map must be re-added after it is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, so id 42 gives "42". An unsaved row gives the four-letter text
        // "null".
        return String.valueOf(identificador);
    }
}
