/*
 * Maps a row of AVALIADOR_EXP_TAB_EXP that owns a list of AvaliadorExpTabExpValor rows, which are
 * saved and deleted together with it. The link is held only on this side. The foreign key column
 * ID_AVALIADOR_EXP_TAB_EXP lives in the value table, but the value entity has no field pointing
 * back. Equality and hashing come only from the database id.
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
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "AVALIADOR_EXP_TAB_EXP")
public class AvaliadorExpTabExp implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, each insert takes the next sequence value directly rather than
     * drawing on a block of ids reserved in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_AVALIADOR_EXP_TAB_EXP")
    @SequenceGenerator(name = "GEN_AVALIADOR_EXP_TAB_EXP", sequenceName = "GEN_AVALIADOR_EXP_TAB_EXP", allocationSize = 1)
    @Column(name = "ID_AVALIADOR_EXP_TAB_EXP")
    private Long identificador;

    private Integer permitirAdVar;

    /**
     * Cascade ALL with orphanRemoval means a value added to this list is inserted when the parent
     * is saved. A value removed from the list has its row deleted on flush.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_AVALIADOR_EXP_TAB_EXP")
    private List<AvaliadorExpTabExpValor> valores = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getPermitirAdVar() {
        return permitirAdVar;
    }

    public void setPermitirAdVar(Integer permitirAdVar) {
        this.permitirAdVar = permitirAdVar;
    }

    public List<AvaliadorExpTabExpValor> getValores() {
        return valores;
    }

    public void setValores(List<AvaliadorExpTabExpValor> valores) {
        this.valores = valores;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance, whose id is null, equals only itself. A saved one equals any other
        // AvaliadorExpTabExp with the same id.
        if (!(obj instanceof AvaliadorExpTabExp) || identificador == null) {
            return false;
        }
        return identificador.equals(((AvaliadorExpTabExp) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
