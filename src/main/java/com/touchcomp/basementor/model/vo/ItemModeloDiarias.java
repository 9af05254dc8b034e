/*
 * Persists one row of ITEM_MODELO_DIARIAS: two day numbers, two time strings, a Short switch and
 * two Integer operation codes. All are set through plain accessors, with no check between them.
 * This class maps no link to a parent row. Equality and hashing go by the sequence-generated
 * identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ITEM_MODELO_DIARIAS")
public class ItemModeloDiarias implements InterfaceVO, Serializable {

    /**
     * Each insert takes one value from GEN_ITEM_MODELO_DIARIAS. allocationSize 1 means one
     * sequence call per new row.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_MODELO_DIARIAS")
    @SequenceGenerator(name = "GEN_ITEM_MODELO_DIARIAS", sequenceName = "GEN_ITEM_MODELO_DIARIAS", allocationSize = 1)
    @Column(name = "ID_ITEM_MODELO_DIARIAS")
    private Long identificador;

    /**
     * Wrapper types let dia and diaNovo be null, which a primitive int could not hold. No range is
     * checked.
     */
    private Integer dia;

    private Integer diaNovo;

    /**
     * Times are kept as text of at most 100 characters. No format is enforced here, so every
     * writer must use the same one.
     */
    @Column(length = 100)
    private String hora;

    @Column(length = 100)
    private String horaNova;

    /**
     * A nullable Short. Nothing in this class ties it to horaNova or limits its values.
     */
    private Short mudarHora;

    /**
     * Integer codes with no range check. Null is allowed because the wrapper type is used.
     */
    private Integer tipoOPDia;

    private Integer tipoOPHora;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getDia() {
        return dia;
    }

    public void setDia(Integer dia) {
        this.dia = dia;
    }

    public Integer getDiaNovo() {
        return diaNovo;
    }

    public void setDiaNovo(Integer diaNovo) {
        this.diaNovo = diaNovo;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getHoraNova() {
        return horaNova;
    }

    public void setHoraNova(String horaNova) {
        this.horaNova = horaNova;
    }

    public Short getMudarHora() {
        return mudarHora;
    }

    public void setMudarHora(Short mudarHora) {
        this.mudarHora = mudarHora;
    }

    public Integer getTipoOPDia() {
        return tipoOPDia;
    }

    public void setTipoOPDia(Integer tipoOPDia) {
        this.tipoOPDia = tipoOPDia;
    }

    public Integer getTipoOPHora() {
        return tipoOPHora;
    }

    public void setTipoOPHora(Integer tipoOPHora) {
        this.tipoOPHora = tipoOPHora;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An item with a null identificador equals only itself. Two saved items are equal when
        // their ids match, whatever their other fields hold.
        if (!(obj instanceof ItemModeloDiarias) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemModeloDiarias) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null, so all unsaved items share one hash bucket.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id, or "null" before the first persist.
        return String.valueOf(identificador);
    }
}
