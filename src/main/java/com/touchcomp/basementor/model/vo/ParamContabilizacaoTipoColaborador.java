/*
 * Persists one row of PARAM_CONTA_TIPO_COLAB linking a TipoColaborador to a
 * ParametrizacaoContabilizacaoFolha. Here the parent link uses the column ID_CONTABILIZACAO_FOLHA
 * and the field contabilizacaoFolha. Equality, hashing and the string form come only from the
 * sequence-generated identifier.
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
@Table(name = "PARAM_CONTA_TIPO_COLAB")
public class ParamContabilizacaoTipoColaborador implements InterfaceVO, Serializable {

    /**
     * The identifier is null until the provider takes the next GEN_PARAM_CONTA_TIPO_COLAB value on
     * insert, one value per row since allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAM_CONTA_TIPO_COLAB")
    @SequenceGenerator(name = "GEN_PARAM_CONTA_TIPO_COLAB", sequenceName = "GEN_PARAM_CONTA_TIPO_COLAB", allocationSize = 1)
    @Column(name = "ID_PARAM_CONTA_TIPO_COLAB")
    private Long identificador;

    /**
     * Fetched lazily, so the TipoColaborador is read from the database only when it is first used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_COLABORADOR")
    private TipoColaborador tipoColaborador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTABILIZACAO_FOLHA")
    private ParametrizacaoContabilizacaoFolha contabilizacaoFolha;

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

    public ParametrizacaoContabilizacaoFolha getContabilizacaoFolha() {
        return contabilizacaoFolha;
    }

    public void setContabilizacaoFolha(ParametrizacaoContabilizacaoFolha contabilizacaoFolha) {
        this.contabilizacaoFolha = contabilizacaoFolha;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // For example, two saved objects with identifier 10 are equal even if they were loaded
        // separately, while an object with a null identifier matches only itself.
        if (!(obj instanceof ParamContabilizacaoTipoColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParamContabilizacaoTipoColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal identifiers give equal hashes, and a null identifier
        // hashes to 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
