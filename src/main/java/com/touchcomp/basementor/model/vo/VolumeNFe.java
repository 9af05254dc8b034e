/*
 * Maps VOLUME_N_FE to a volume row that points to one NotaFiscalPropria and one Embalagem. It
 * carries a brand, a volume number, gross and net weights and a quantity. Its seals, of type
 * LacreVolumeNFe, live and die with it: they are saved, merged and removed along with the volume,
 * and a seal dropped from the list is deleted. Identity and hash depend only on the generated key.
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
@Table(name = "VOLUME_N_FE")
public class VolumeNFe implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_VOLUME_N_FE")
    @SequenceGenerator(name = "GEN_VOLUME_N_FE", sequenceName = "GEN_VOLUME_N_FE", allocationSize = 1)
    @Column(name = "ID_VOLUME_N_FE")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMBALAGEM")
    private Embalagem embalagem;

    /**
     * The foreign key belongs to the volumeNFe field of LacreVolumeNFe. A seal added here must
     * also point back to this volume, or its link column is not written. CascadeType.ALL passes
     * every operation on the volume to each seal, and orphanRemoval deletes a seal that is taken
     * out of the list.
     */
    @OneToMany(mappedBy = "volumeNFe", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<LacreVolumeNFe> lacres = new ArrayList<>();

    @Column(length = 100)
    private String marca;

    private Long numeroVolume;

    /**
     * Both weights are Double and may be null. No check ties net weight to gross weight.
     */
    private Double pesoBruto;

    private Double pesoLiquido;

    private Integer quantidade;

    /**
     * Loaded lazily. The invoice link is stored in this table's ID_NOTA_FISCAL_PROPRIA column, so
     * many volumes can point to the same invoice.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_FISCAL_PROPRIA")
    private NotaFiscalPropria notaFiscalPropria;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Embalagem getEmbalagem() {
        return embalagem;
    }

    public void setEmbalagem(Embalagem embalagem) {
        this.embalagem = embalagem;
    }

    public List<LacreVolumeNFe> getLacres() {
        return lacres;
    }

    /**
     * Swaps in a new list reference, and cascading and orphan removal then apply to that list.
     * Seals that are only in the old list are no longer reached from this volume.
     */
    public void setLacres(List<LacreVolumeNFe> lacres) {
        this.lacres = lacres;
    }

    public String getMarca() {
        return marca;
    }

    public void setMarca(String marca) {
        this.marca = marca;
    }

    public Long getNumeroVolume() {
        return numeroVolume;
    }

    public void setNumeroVolume(Long numeroVolume) {
        this.numeroVolume = numeroVolume;
    }

    public Double getPesoBruto() {
        return pesoBruto;
    }

    public void setPesoBruto(Double pesoBruto) {
        this.pesoBruto = pesoBruto;
    }

    public Double getPesoLiquido() {
        return pesoLiquido;
    }

    public void setPesoLiquido(Double pesoLiquido) {
        this.pesoLiquido = pesoLiquido;
    }

    public Integer getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Integer quantidade) {
        this.quantidade = quantidade;
    }

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved volume equals nothing but itself.
        if (!(obj instanceof VolumeNFe) || identificador == null) {
            return false;
        }
        return identificador.equals(((VolumeNFe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" for an unsaved volume.
        return String.valueOf(identificador);
    }
}
