/*
 * Maps TIPO_COLABORADOR rows to a JPA entity with a description of up to 250 characters and a
 * Short flag column, compared by id and shown by description.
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
@Table(name = "TIPO_COLABORADOR")
public class TipoColaborador implements InterfaceVO, Serializable {

    /**
     * The id comes from GEN_TIPO_COLABORADOR, one value per insert, and is null until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_COLABORADOR")
    @SequenceGenerator(name = "GEN_TIPO_COLABORADOR", sequenceName = "GEN_TIPO_COLABORADOR", allocationSize = 1)
    @Column(name = "ID_TIPO_COLABORADOR")
    private Long identificador;

    /**
     * Held as a nullable Short wrapper, so an unset value reads as null rather than 0.
     */
    @Column(length = 100)
    private Short compoe2200;

    @Column(length = 250)
    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getCompoe2200() {
        return compoe2200;
    }

    public void setCompoe2200(Short compoe2200) {
        this.compoe2200 = compoe2200;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes an instance equal only to itself; otherwise equality is by id alone.
        if (!(obj instanceof TipoColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for an unsaved row.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description, or null when it is unset.
        return descricao;
    }
}
