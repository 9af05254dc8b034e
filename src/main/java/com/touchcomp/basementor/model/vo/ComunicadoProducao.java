/*
 * JPA entity for the COMUNICADO_PRODUCAO table: two dates, a Short code, lazy links to an
 * EventoOsProducaoLinhaProd and an Empresa, and an owned list of ItemComunicadoProducao rows.
 * Cascade and orphan removal save and delete the items together with this record, while the two
 * links are references only. There is no version column, so concurrent edits are not checked.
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
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "COMUNICADO_PRODUCAO")
public class ComunicadoProducao implements InterfaceVO, Serializable {

    /**
     * The id comes from sequence GEN_COMUNICADO_PRODUCAO, one value per insert, and is null before
     * persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_COMUNICADO_PRODUCAO")
    @SequenceGenerator(name = "GEN_COMUNICADO_PRODUCAO", sequenceName = "GEN_COMUNICADO_PRODUCAO", allocationSize = 1)
    @Column(name = "ID_COMUNICADO_PRODUCAO")
    private Long identificador;

    /**
     * DATE mapping keeps only the calendar day, so the time part is dropped on save; the same
     * applies to dataFinal.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEntradaSaida;

    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    /**
     * Lazy many-to-one with no cascade: saving or deleting this record leaves the referenced
     * entity untouched, and reading it outside a session can fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVENTO_OS_PRODUCAO")
    private EventoOsProducaoLinhaProd eventoOsProducao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Inverse side: each item's comunicadoProducao field holds the foreign key, so items must
     * point back here to be linked. Cascade ALL saves and deletes them with this record, and
     * removing one from the list deletes its row through orphanRemoval.
     */
    @OneToMany(mappedBy = "comunicadoProducao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemComunicadoProducao> itemComunicadoProducao = new ArrayList<>();

    private Short tipoRateioDesmProdConjunta;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataEntradaSaida() {
        return dataEntradaSaida;
    }

    public void setDataEntradaSaida(Date dataEntradaSaida) {
        this.dataEntradaSaida = dataEntradaSaida;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public EventoOsProducaoLinhaProd getEventoOsProducao() {
        return eventoOsProducao;
    }

    public void setEventoOsProducao(EventoOsProducaoLinhaProd eventoOsProducao) {
        this.eventoOsProducao = eventoOsProducao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemComunicadoProducao> getItemComunicadoProducao() {
        return itemComunicadoProducao;
    }

    /**
     * Replaces the list reference; elements of the new list still need their back-reference set
     * for the links to be written.
     */
    public void setItemComunicadoProducao(List<ItemComunicadoProducao> itemComunicadoProducao) {
        this.itemComunicadoProducao = itemComunicadoProducao;
    }

    public Short getTipoRateioDesmProdConjunta() {
        return tipoRateioDesmProdConjunta;
    }

    public void setTipoRateioDesmProdConjunta(Short tipoRateioDesmProdConjunta) {
        this.tipoRateioDesmProdConjunta = tipoRateioDesmProdConjunta;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances (null id) match only themselves through the identity check above.
        if (!(obj instanceof ComunicadoProducao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ComunicadoProducao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null id, so the hash changes when the sequence assigns one.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Yields "null" before the first save, since String.valueOf accepts a null id.
        return String.valueOf(identificador);
    }
}
