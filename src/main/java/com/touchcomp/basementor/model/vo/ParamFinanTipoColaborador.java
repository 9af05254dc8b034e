/*
 * Maps one row of PARAM_FINAN_TIPO_COLAB, attaching a TipoColaborador to a
 * ParametrizacaoFinanceiraFolha. The two lazy many-to-one links are stored as ID_TIPO_COLABORADOR
 * and ID_PARAMETRIZACAO. Its key is drawn from sequence GEN_PARAM_FINAN_TIPO_COLAB on insert, and
 * equals, hashCode and toString all work from that key alone.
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
@Table(name = "PARAM_FINAN_TIPO_COLAB")
public class ParamFinanTipoColaborador implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAM_FINAN_TIPO_COLAB")
    @SequenceGenerator(name = "GEN_PARAM_FINAN_TIPO_COLAB", sequenceName = "GEN_PARAM_FINAN_TIPO_COLAB", allocationSize = 1)
    @Column(name = "ID_PARAM_FINAN_TIPO_COLAB")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_COLABORADOR")
    private TipoColaborador tipoColaborador;

    /**
     * This side holds the ID_PARAMETRIZACAO foreign key, so setting this field is what writes the
     * link to the database.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARAMETRIZACAO")
    private ParametrizacaoFinanceiraFolha parametrizacao;

    public ParamFinanTipoColaborador() {
    }

    /**
     * Sets only tipoColaborador; the identifier and the parametrization start null.
     */
    public ParamFinanTipoColaborador(TipoColaborador tipoColaborador) {
        this.tipoColaborador = tipoColaborador;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoColaborador getTipoColaborador() {
        return tipoColaborador;
    }

    public void setTipoColaborador(TipoColaborador tipoColaborador) {
        this.tipoColaborador = tipoColaborador;
    }

    public ParametrizacaoFinanceiraFolha getParametrizacao() {
        return parametrizacao;
    }

    public void setParametrizacao(ParametrizacaoFinanceiraFolha parametrizacao) {
        this.parametrizacao = parametrizacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Rejects other types and, when this instance has no key yet, any other object, because
        // two unsaved rows cannot be told apart by key.
        if (!(obj instanceof ParamFinanTipoColaborador) || identificador == null) {
            return false;
        }
        // Reads the other side through getIdentificador rather than its field, so a lazily loaded
        // proxy reports its key too.
        return identificador.equals(((ParamFinanTipoColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Yields the text "null" for an unsaved instance.
        return String.valueOf(identificador);
    }
}
