package viscosity;

/**
 * Arguments of the viscosity dialog; it needs none.
 */
public class ViscosityBuilder {
}
