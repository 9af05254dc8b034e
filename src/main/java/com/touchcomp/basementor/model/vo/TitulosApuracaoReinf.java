/*
 * Persists one row of TITULOS_APURACAO_REINF linking a Titulo to an ApuracaoReinf; since both
 * sides are many-to-one, several rows can tie many titles to one ApuracaoReinf and one title to
 * several. Both links are lazy references holding only the foreign keys until accessed.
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
@Table(name = "TITULOS_APURACAO_REINF")
public class TitulosApuracaoReinf implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 keeps the in-memory id generator in step with the database sequence: each
     * new row takes the next sequence value.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TITULOS_APURACAO_REINF")
    @SequenceGenerator(name = "GEN_TITULOS_APURACAO_REINF", sequenceName = "GEN_TITULOS_APURACAO_REINF", allocationSize = 1)
    @Column(name = "ID_TITULOS_APURACAO_REINF")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TITULO")
    private Titulo titulo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_APURACAO_REINF")
    private ApuracaoReinf apuracaoReinf;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public ApuracaoReinf getApuracaoReinf() {
        return apuracaoReinf;
    }

    public void setApuracaoReinf(ApuracaoReinf apuracaoReinf) {
        this.apuracaoReinf = apuracaoReinf;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also rejects null, and a missing id on this side ends the check
        // before the cast, so equals never throws.
        if (!(obj instanceof TitulosApuracaoReinf) || identificador == null) {
            return false;
        }
        return identificador.equals(((TitulosApuracaoReinf) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the titulo's text, or null when it is unset; the ApuracaoReinf link plays no
        // part in the display.
        return String.valueOf(titulo);
    }
}
