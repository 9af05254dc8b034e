/*
 * JPA entity for table PONTO_COLABORADOR that ties one Colaborador and one LeituraArquivoPonto,
 * both loaded lazily, to a list of ItemLeituraArquivoPonto children it owns through a cascading
 * one-to-many. Saving or removing this row does the same to its children, and a child taken out of
 * the list is deleted. equals, hashCode and toString use only the sequence-generated key.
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
@Table(name = "PONTO_COLABORADOR")
public class PontoColaborador implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PONTO_COLABORADOR")
    @SequenceGenerator(name = "GEN_PONTO_COLABORADOR", sequenceName = "GEN_PONTO_COLABORADOR", allocationSize = 1)
    @Column(name = "ID_PONTO_COLABORADOR")
    private Long identificador;

    /**
     * Lazy reference by column ID_COLABORADOR. The Colaborador is fetched on first access, which
     * needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * mappedBy puts the foreign key on the pontoColaborador field of ItemLeituraArquivoPonto, so
     * each added item must also point back to this instance to be linked. Cascade ALL and
     * orphanRemoval make this list decide which item rows exist. It starts empty, not null, for
     * new instances.
     */
    @OneToMany(mappedBy = "pontoColaborador", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemLeituraArquivoPonto> itensLeitura = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LEITURA_ARQUIVO_PONTO")
    private LeituraArquivoPonto leituraArquivoPonto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public List<ItemLeituraArquivoPonto> getItensLeitura() {
        return itensLeitura;
    }

    public void setItensLeitura(List<ItemLeituraArquivoPonto> itensLeitura) {
        this.itensLeitura = itensLeitura;
    }

    public LeituraArquivoPonto getLeituraArquivoPonto() {
        return leituraArquivoPonto;
    }

    public void setLeituraArquivoPonto(LeituraArquivoPonto leituraArquivoPonto) {
        this.leituraArquivoPonto = leituraArquivoPonto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key gives false, so new instances differ even when they hold the same items.
        if (!(obj instanceof PontoColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((PontoColaborador) obj).getIdentificador());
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
