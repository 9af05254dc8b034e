/*
 * Maps one row of RECISAO_COMPL_PERIODO as a JPA entity. It holds a period date, numeric base,
 * rate and value fields grouped by the INSS, IRRF and FGTS prefixes (mostly as current and
 * Anterior pairs), the totals, and three child collections. It has no logic of its own: callers
 * fill it through the setters. Because the @Id sits on a field, the persistence provider reads and
 * writes the fields directly. Each child in the three lists points back to this entity through its
 * own field, so both sides must be set before saving. Equality and hashing rest only on the
 * generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "RECISAO_COMPL_PERIODO")
public class RecisaoComplementarPeriodo implements InterfaceVO, Serializable {

    /**
     * Drawn from the GEN_RECISAO_COMPL_PERIODO sequence with allocationSize 1, so each insert
     * fetches one new sequence value and no block of ids is held in memory. It stays null until
     * the entity is persisted, and equals, hashCode and toString all depend on that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_RECISAO_COMPL_PERIODO")
    @SequenceGenerator(name = "GEN_RECISAO_COMPL_PERIODO", sequenceName = "GEN_RECISAO_COMPL_PERIODO", allocationSize = 1)
    @Column(name = "ID_RECISAO_COMPL_PERIODO")
    private Long identificador;

    /**
     * Every numeric field is a Double wrapper mapped by default to a column named after the field.
     * An unset value is therefore null rather than 0.0, and unboxing it in arithmetic throws
     * NullPointerException.
     */
    private Double aliquotaInss;

    private Double aliquotaInssDec;

    private Double aliquotaIrrf;

    private Double aliquotaIrrfDec;

    private Double baseFgts;

    private Double baseInss;

    private Double baseInssAnterior;

    private Double baseInssDec;

    private Double baseInssDecAnterior;

    private Double baseIrrf;

    private Double baseIrrfAnterior;

    private Double baseIrrfDec;

    private Double baseIrrfDecAnterior;

    /**
     * A Short wrapper, so it holds at most 32767 and is null when unset.
     */
    private Short nrDepIrrf;

    /**
     * TemporalType.DATE stores only the calendar day, so any time of day set here is lost on the
     * round trip through the database.
     */
    @Temporal(TemporalType.DATE)
    private Date periodo;

    /**
     * The complementarPeriodo field of each item owns the foreign key. Adding an item here without
     * setting that field leaves it unlinked, and removing one from the list deletes its row
     * because of orphanRemoval.
     */
    @OneToMany(mappedBy = "complementarPeriodo", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemRecisaoComplementarPeriodo> recisaoPeriodo = new ArrayList<>();

    /**
     * Follows the same ownership rule as the item list, but the back-reference on each
     * Rubricas1200 is its recisaoComplementar field. Cascade ALL carries every entity operation,
     * persist and remove included, down to these rows.
     */
    @OneToMany(mappedBy = "recisaoComplementar", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<Rubricas1200> rubricas1200 = new ArrayList<>();

    /**
     * Mirrors rubricas1200 for Rubricas1210 rows, which also link back through their
     * recisaoComplementar field.
     */
    @OneToMany(mappedBy = "recisaoComplementar", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<Rubricas1210> rubricas1210 = new ArrayList<>();

    private Double totalDescontos;

    private Double totalProventos;

    private Double vlrLiquido;

    private Double vrFgts;

    private Double vrInss;

    private Double vrInssAnterior;

    private Double vrInssDec;

    /**
     * Spelled with a lower-case dec, unlike vrInssDec and the other Dec fields. The property name
     * in queries and the getter and setter use this exact spelling.
     */
    private Double vrInssdecAnterior;

    private Double vrIrrf;

    private Double vrIrrfAnterior;

    private Double vrIrrfDec;

    private Double vrIrrfDecAnterior;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquotaInss() {
        return aliquotaInss;
    }

    public void setAliquotaInss(Double aliquotaInss) {
        this.aliquotaInss = aliquotaInss;
    }

    public Double getAliquotaInssDec() {
        return aliquotaInssDec;
    }

    public void setAliquotaInssDec(Double aliquotaInssDec) {
        this.aliquotaInssDec = aliquotaInssDec;
    }

    public Double getAliquotaIrrf() {
        return aliquotaIrrf;
    }

    public void setAliquotaIrrf(Double aliquotaIrrf) {
        this.aliquotaIrrf = aliquotaIrrf;
    }

    public Double getAliquotaIrrfDec() {
        return aliquotaIrrfDec;
    }

    public void setAliquotaIrrfDec(Double aliquotaIrrfDec) {
        this.aliquotaIrrfDec = aliquotaIrrfDec;
    }

    public Double getBaseFgts() {
        return baseFgts;
    }

    public void setBaseFgts(Double baseFgts) {
        this.baseFgts = baseFgts;
    }

    public Double getBaseInss() {
        return baseInss;
    }

    public void setBaseInss(Double baseInss) {
        this.baseInss = baseInss;
    }

    public Double getBaseInssAnterior() {
        return baseInssAnterior;
    }

    public void setBaseInssAnterior(Double baseInssAnterior) {
        this.baseInssAnterior = baseInssAnterior;
    }

    public Double getBaseInssDec() {
        return baseInssDec;
    }

    public void setBaseInssDec(Double baseInssDec) {
        this.baseInssDec = baseInssDec;
    }

    public Double getBaseInssDecAnterior() {
        return baseInssDecAnterior;
    }

    public void setBaseInssDecAnterior(Double baseInssDecAnterior) {
        this.baseInssDecAnterior = baseInssDecAnterior;
    }

    public Double getBaseIrrf() {
        return baseIrrf;
    }

    public void setBaseIrrf(Double baseIrrf) {
        this.baseIrrf = baseIrrf;
    }

    public Double getBaseIrrfAnterior() {
        return baseIrrfAnterior;
    }

    public void setBaseIrrfAnterior(Double baseIrrfAnterior) {
        this.baseIrrfAnterior = baseIrrfAnterior;
    }

    public Double getBaseIrrfDec() {
        return baseIrrfDec;
    }

    public void setBaseIrrfDec(Double baseIrrfDec) {
        this.baseIrrfDec = baseIrrfDec;
    }

    public Double getBaseIrrfDecAnterior() {
        return baseIrrfDecAnterior;
    }

    public void setBaseIrrfDecAnterior(Double baseIrrfDecAnterior) {
        this.baseIrrfDecAnterior = baseIrrfDecAnterior;
    }

    public Short getNrDepIrrf() {
        return nrDepIrrf;
    }

    public void setNrDepIrrf(Short nrDepIrrf) {
        this.nrDepIrrf = nrDepIrrf;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public List<ItemRecisaoComplementarPeriodo> getRecisaoPeriodo() {
        return recisaoPeriodo;
    }

    /**
     * Replaces the list reference itself. Every item passed in must still point back to this
     * entity through its complementarPeriodo field to be linked.
     */
    public void setRecisaoPeriodo(List<ItemRecisaoComplementarPeriodo> recisaoPeriodo) {
        this.recisaoPeriodo = recisaoPeriodo;
    }

    public List<Rubricas1200> getRubricas1200() {
        return rubricas1200;
    }

    public void setRubricas1200(List<Rubricas1200> rubricas1200) {
        this.rubricas1200 = rubricas1200;
    }

    public List<Rubricas1210> getRubricas1210() {
        return rubricas1210;
    }

    public void setRubricas1210(List<Rubricas1210> rubricas1210) {
        this.rubricas1210 = rubricas1210;
    }

    public Double getTotalDescontos() {
        return totalDescontos;
    }

    public void setTotalDescontos(Double totalDescontos) {
        this.totalDescontos = totalDescontos;
    }

    public Double getTotalProventos() {
        return totalProventos;
    }

    public void setTotalProventos(Double totalProventos) {
        this.totalProventos = totalProventos;
    }

    public Double getVlrLiquido() {
        return vlrLiquido;
    }

    public void setVlrLiquido(Double vlrLiquido) {
        this.vlrLiquido = vlrLiquido;
    }

    public Double getVrFgts() {
        return vrFgts;
    }

    public void setVrFgts(Double vrFgts) {
        this.vrFgts = vrFgts;
    }

    public Double getVrInss() {
        return vrInss;
    }

    public void setVrInss(Double vrInss) {
        this.vrInss = vrInss;
    }

    public Double getVrInssAnterior() {
        return vrInssAnterior;
    }

    public void setVrInssAnterior(Double vrInssAnterior) {
        this.vrInssAnterior = vrInssAnterior;
    }

    public Double getVrInssDec() {
        return vrInssDec;
    }

    public void setVrInssDec(Double vrInssDec) {
        this.vrInssDec = vrInssDec;
    }

    public Double getVrInssdecAnterior() {
        return vrInssdecAnterior;
    }

    public void setVrInssdecAnterior(Double vrInssdecAnterior) {
        this.vrInssdecAnterior = vrInssdecAnterior;
    }

    public Double getVrIrrf() {
        return vrIrrf;
    }

    public void setVrIrrf(Double vrIrrf) {
        this.vrIrrf = vrIrrf;
    }

    public Double getVrIrrfAnterior() {
        return vrIrrfAnterior;
    }

    public void setVrIrrfAnterior(Double vrIrrfAnterior) {
        this.vrIrrfAnterior = vrIrrfAnterior;
    }

    public Double getVrIrrfDec() {
        return vrIrrfDec;
    }

    public void setVrIrrfDec(Double vrIrrfDec) {
        this.vrIrrfDec = vrIrrfDec;
    }

    public Double getVrIrrfDecAnterior() {
        return vrIrrfDecAnterior;
    }

    public void setVrIrrfDecAnterior(Double vrIrrfDecAnterior) {
        this.vrIrrfDecAnterior = vrIrrfDecAnterior;
    }

    /**
     * Two instances are equal only when they are the same object or both carry the same non-null
     * id, so an unsaved instance equals nothing but itself. instanceof also accepts subclasses, so
     * a subclass instance with the same id compares equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecisaoComplementarPeriodo) || identificador == null) {
            return false;
        }
        return identificador.equals(((RecisaoComplementarPeriodo) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 for a null id, so every unsaved instance hashes to 0 and the hash
     * changes once an id is assigned. An instance added to a hash-based collection before
     * persisting must be removed and re-added to be found afterwards.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the id as text, or the string "null" before the entity has been persisted.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
